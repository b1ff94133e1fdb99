/*
 * Gives each url and scale pair one shared BitmapEntry and loads its bitmap in the way the
 * callback level asks for. Level 0 returns only an already decoded bitmap. Level 1 only measures
 * the entry. Level 2 queues a download on the loader HandlerThread. Level 3 queues a download and
 * decode there. Level 4 decodes on the calling thread. Decoded bitmaps are stored on the entry,
 * and listeners are then notified on the main thread through mainHandler. Entries with a recorded
 * memory estimate are listed in loadedBitmaps, and recycleAll and destroy free them from there.
 */
package com.obrenix.adengine.bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.HashMap;

public class BitmapManager {
	// key = url_scale
	HashMap<String, BitmapEntry> entries = new HashMap<String, BitmapEntry>();
	BitmapFetcher fetcher = new BitmapFetcher();
	BitmapCache cache = new BitmapCache();
	// listener 在主线程被调用
	Handler mainHandler = new Handler(Looper.getMainLooper());
	private int threshold = 1;// 预加载时，请求数小于该值的图片直接解码
	private float scaleX = 1;
	private float scaleY = 1;

	private HandlerThread loaderThread;
	private LoadHandler loadHandler;
	private TaskHandler taskHandler;
	private CallbackHandler decodeCallback;
	private CallbackHandler cacheCallback;
	/**
	 * Entries whose byte estimate has been recorded. recycleAll walks this list.
	 */
	private ArrayList<BitmapEntry> loadedBitmaps = new ArrayList<BitmapEntry>();

	private HashMap<BitmapEntry, Long> bitmapSizes = new HashMap<BitmapEntry, Long>(); // 保存图片的大小
	private long screenBytes = 0;
	private int screenWidth = -1;
	private int screenHeight = -1;
	/**
	 * Upper bound used to clamp the requested callback level.
	 */
	private int maxLevel = 4; // Decode
	/**
	 * Lower bound used to clamp the requested callback level.
	 */
	private int minLevel = 0; // Stop
	private boolean preloading = false;
	/**
	 * Starts at -1, so the first loadBitmap call sees 0. With a threshold of 1, only that first
	 * request is forced to decode while preloading.
	 */
	private int requestCount = -1;
	private boolean released = false;
	private boolean enabled = true;

	/**
	 * Handler that loads the Bitmap on the loader thread
	 */
	class LoadHandler extends Handler {
		/**
		 * Checked both before and after the delay wait, so a cancel that arrives during the wait
		 * still stops the message.
		 */
		public volatile boolean cancelled = false;
		public volatile boolean delayed = false;
		private volatile long delayMillis = 0;

		public LoadHandler(Looper looper) {
			super(looper);
		}
		
		/**
		 * notify wakes a handleMessage that is blocked in wait(delayMillis) before its delay has
		 * run out.
		 */
		public synchronized void wake() {
			delayed = false;
			notify();
		}
		
		public synchronized void setDelay(long delay) {
			delayed = delay > 0;
			delayMillis = delay;
		}
		
		public synchronized void cancel(boolean cancel) {
			cancelled = cancel;
			wake();
			// Removes only queued download messages (what 0). Decode messages (what 1) still run
			// but return at the cancelled check.
			removeMessages(0);
		}

		@Override
		public void handleMessage(Message msg) {
			if(cancelled)
				return;
			synchronized (this) {
				if (delayed) {
					try {
						// wait releases this monitor, so wake and cancel can get in while a
						// message is being delayed.
						wait(delayMillis);
					} catch (InterruptedException e) {
					}
					// The delay is used up by one message. Later messages run at once until
					// setDelay is called again.
					delayed = false;
				}
			}
			if(cancelled)
				return;
			BitmapEntry entry = (BitmapEntry) msg.obj;
			// A bitmap may already have been set on the entry by a foreground decode, so the work
			// is skipped.
			if (entry.getBitmap() != null)
				return;
			// download only
			if (msg.what == 0) {
				fetcher.fetch(entry.url);
				return;
			}
			// decode bitmap
			Bitmap bmp = decodeBitmap(entry.url, entry.scale);
			if (bmp != null) {
				// A cancel during the decode means the new bitmap is recycled and never stored or
				// announced.
				if (cancelled) {
					bmp.recycle();
				} else {
					entry.setBitmap(bmp);
					postNotify(entry.url, entry.scale, true);
				}
			}
		}
	}

	private void startThread() {
		loaderThread = new HandlerThread("BitmapManager", -1);
		loaderThread.start();
	}

	class TaskHandler extends Handler {
	}

	class CallbackHandler extends Handler {
		public void setCancelled(boolean cancelled) {
			throw null;
		}
	}

	/**
	 * The thread is started here so its Looper exists when the LoadHandler is created lazily.
	 */
	public BitmapManager() {
		startThread();
	}

	private BitmapFactory.Options readBounds(String url) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Only the image dimensions are read into outWidth and outHeight; no pixel memory is
		// allocated.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(url, options);
		return options;
	}

	protected String makeKey(String url, float scale) {
		// For example, "a.png" at scale 0.5 becomes "a.png_0.5", and scale -1 becomes
		// "a.png_-1.0".
		return url + "_" + scale;
	}

	/**
	 * Get or create a new Bitmap Entry
	 */
	synchronized private BitmapEntry getOrCreateEntry(String url, float scale,
			boolean create) {
		String key = makeKey(url, scale);
		BitmapEntry entry = entries.get(key);
		if (create && entry == null) {
			entry = new BitmapEntry(url, scale);
			entries.put(key, entry);
		}
		return entry;
	}

	/**
	 * Notify the listeners of the given entry
	 */
	private void notifyListeners(String url, float scale, boolean decoded) {
		if (released)
			return;
		// Passing create as false means a notification for an entry removed by destroy does
		// nothing.
		BitmapEntry entry = getOrCreateEntry(url, scale, false);
		if (entry == null)
			return;
		// countListeners also prunes dead references, and the call returns when none are left.
		if (entry.countListeners() == 0)
			return;
		entry.notifyListeners(decoded);
	}

	/**
	 * Load the bitmap (later)
	 */
	synchronized private void scheduleLoad(BitmapEntry entry, boolean downloadOnly) {
		// The handler is created even while disabled, so setDelay and wakeLoader have something to
		// act on.
		if (loadHandler == null)
			loadHandler = new LoadHandler(loaderThread.getLooper());
		if (!enabled)
			return;
		int what = downloadOnly ? 0 : 1;
		// hasMessages matches the entry by identity, so at most one download and one decode are
		// queued per entry.
		if (loadHandler.hasMessages(what, entry))
			return;
		Message msg = loadHandler.obtainMessage(what, entry);
		loadHandler.sendMessage(msg);
	}

	/**
	 * Notify the listeners of the given entry on the main thread
	 */
	private void postNotify(String url, float scale, boolean decoded) {
		if (released)
			return;
		// released is checked again inside notifyListeners, because destroy may run before the
		// posted Runnable does.
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				notifyListeners(url, scale, decoded);
			}
		});
	}

	/**
	 * Decode the bitmap
	 * 
	 * @return null if failed to open / decode
	 */
	private Bitmap decodeBitmap(String url, float scale) {
		Bitmap bmp = null;
		int w = 0;
		int h = 0;
		// Scale -1 passes the screen size as the target size. Otherwise w and h stay 0.
		if (scale == -1) {
			synchronized (this) {
				w = screenWidth;
				h = screenHeight;
			}
		}
		// 读进来的生数据
		try {
			BitmapCache cache = this.cache;
			// Any Throwable from fetching or caching leaves bmp null, which callers treat as a
			// failed decode.
			if (cache != null)
				bmp = cache.getBitmap(url, scale, w, h, fetcher.fetch(url));
		} catch (Throwable e) {

		}
		return bmp;
	}

	private synchronized void stopCacheCallback() {
		if (cacheCallback != null)
			cacheCallback.setCancelled(true);
	}

	private synchronized void stopDecodeCallback() {
		if (decodeCallback != null)
			decodeCallback.setCancelled(true);
	}

	private synchronized void cancelPending() {
		if (taskHandler != null)
			taskHandler.removeMessages(0);
	}

	public Bitmap loadBitmap(String url, float scale, int callbackLevel) {
		synchronized (this) {
			requestCount += 1;
			// For example, with bounds 0 to 4, a level of 7 becomes 4 and -2 becomes 0.
			if (callbackLevel > maxLevel)
				callbackLevel = maxLevel;
			else if (callbackLevel < minLevel)
				callbackLevel = minLevel;
			if (preloading && requestCount < threshold) // 预加载阶段直接解码
				callbackLevel = 4;
		}
		BitmapEntry entry = getOrCreateEntry(url, scale, true);
		Bitmap bmp = entry.getBitmap();
		// 先判断size 先算bitmap大小
		if (bmp == null && callbackLevel != 0) {
			boolean measured = false;
			try {
				// Level 4 skips measuring because setBitmap records the real size after decoding.
				if (callbackLevel != 4 && !entry.hasSize()) {
					BitmapFactory.Options options = readBounds(url);
					// With scale -1 the entry takes the screen size, not the image's own size.
					if (scale == -1) {
						int w;
						int h;
						synchronized (this) {
							w = screenWidth;
							h = screenHeight;
						}
						entry.setSize(w, h);
					} else {
						// Adding 0.5 rounds to the nearest pixel: a width of 301 at scale 0.5
						// gives 150.5 + 0.5 = 151.
						entry.setSize((int) (options.outWidth * scale + 0.5f),
								(int) (options.outHeight * scale + 0.5f));
					}
					measured = true;
				}

			} catch (Exception e) {
			}
			if (measured) {
				// 没有bitmap 也没有大小，均要走到这里
				synchronized (this) {
					// 当前图片的size
					int pixels = entry.getWidth() * entry.getHeight();
					// The estimate is recorded once per entry at 4 bytes per pixel; for example,
					// 151x100 gives 60400 bytes.
					if (!bitmapSizes.containsKey(entry)) {
						// 按每像素4字节估算内存
						bitmapSizes.put(entry, pixels * 4L);
						loadedBitmaps.add(entry);
					}
				}
			}
			// 判断读取的策略 是读下来后马上读，还是代理给线程去处理
			try {
				// Exceptions from scheduling or decoding are swallowed, and the caller just gets
				// whatever bitmap the entry holds.
				if (callbackLevel == 2) {
					// background, download only
					scheduleLoad(entry, true);
				} else if (callbackLevel == 3) {
					// background, download/decode
					scheduleLoad(entry, false);
				} else if (callbackLevel == 4) {
					// foreground
					Bitmap decoded = decodeBitmap(url, scale);
					if (decoded != null) {
						entry.setBitmap(decoded);
						synchronized (this) {
							int pixels = entry.getWidth() * entry.getHeight();
							if (!bitmapSizes.containsKey(entry)) {
								bitmapSizes.put(entry, pixels * 4L);
								loadedBitmaps.add(entry);
							}
						}
						postNotify(url, scale, true);
					}
				}
			} catch (Exception e) {
			}
			// For levels 1 to 3 this is usually null, unless another thread has set a bitmap on
			// the entry in the meantime.
			return entry.getBitmap();
		}
		return bmp;
	}

	/**
	 * Return the entry
	 * 
	 * @return null if no such entry
	 */
	synchronized public BitmapEntry getEntry(String url, float scale) {
		String key = makeKey(url, scale);
		return entries.get(key);

	}

	public synchronized void recycleAll() {
		stopDecodeCallback();
		for (int i = 0; i < loadedBitmaps.size(); i++) {
			BitmapEntry entry = loadedBitmaps.get(i);
			// Entries stay in loadedBitmaps and bitmapSizes, so an entry that is loaded again is
			// not added twice.
			entry.recycle();
			// false tells listeners that the bitmap was released, not that it was loaded.
			postNotify(entry.url, entry.scale, false);
		}
	}

	public synchronized void setThreshold(int threshold) {
		this.threshold = threshold;
	}

	public synchronized void setScreenSize(int width, int height) {
		if (width == 480 && height == 853) {
			height = 854;
		}
		screenWidth = width;
		screenHeight = height;
		// The 4L multiplier keeps the product in long arithmetic and avoids int overflow.
		screenBytes = width * height * 4L;
	}

	/**
	 * @param millis
	 *            milliseconds
	 */
	public synchronized void setDelay(long millis) {
		if (loadHandler == null)
			loadHandler = new LoadHandler(loaderThread.getLooper());
		// The delay applies to the next message that the loader thread handles.
		loadHandler.setDelay(millis);
	}

	/**
	 * @param scale
	 *            the scale of the Bitmap, -1 to fit the screen size
	 * @param listener
	 *            下载完毕后的监听器。 如果有监听器，并不会阻止立即解码出来的
	 */
	public void addListener(String url, float scale, BitmapListener listener) {
		// Creating the entry here lets a listener register before any load request for the same
		// key.
		BitmapEntry entry = getOrCreateEntry(url, scale, true);
		entry.addListener(listener);
	}

	public synchronized void stop() {
		stopCacheCallback();
		fetcher.stop();
	}

	public synchronized void quitLoader() {
		if (loadHandler != null) {
			// Cancelling stops queued and in-progress work. Dropping the handler lets the next
			// scheduleLoad create a fresh, uncancelled one on the same thread.
			loadHandler.cancel(true);
			loadHandler = null;
		}
	}

	public synchronized void destroy() {
		// released is set first, so the postNotify calls from recycleAll return without posting
		// anything.
		released = true;
		quitLoader();
		recycleAll();
		stop();
		loaderThread.quit();
		cancelPending();
		entries.clear();
		fetcher.stop();
		cache = null;
		loadedBitmaps.clear();
		bitmapSizes.clear();
	}

	public synchronized void wakeLoader() {
		if (loadHandler == null)
			return;
		// Cuts short a pending delay so the current message runs now.
		loadHandler.wake();
	}
}
