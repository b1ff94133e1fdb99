/*
 * Caches decoded bitmaps per URL and scale, holding each decoded image only through a weak
 * reference so it can be reclaimed. getBitmap finds or creates an entry under a synchronized map
 * lookup. The entry's synchronized decode then returns the live bitmap or decodes the supplied
 * bytes, fetching fresh bytes from the path once if decoding fails, and resizes the result.
 */
package com.obrenix.adengine.bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.lang.ref.WeakReference;
import java.util.HashMap;

class BitmapCache {
	private HashMap<String, CachedBitmap> entries = new HashMap<String, CachedBitmap>();

	class CachedBitmap {
		private String path;
		private float scale;
		private int width;
		private int height;
		private WeakReference<Bitmap> bitmapRef;

		CachedBitmap(String path, float scale, int w, int h) {
			this.path = path;
			this.scale = scale;
			this.width = w;
			this.height = h;
		}

		public synchronized Bitmap decode(byte[] data) {
			// A cached bitmap that is still reachable and not recycled is returned without looking
			// at data.
			if (bitmapRef != null) {
				Bitmap bmp = bitmapRef.get();
				if (bmp != null && !bmp.isRecycled()) {
					return bmp;
				}
			}
			if (data == null)
				return null;

			Bitmap bmp = null;
			bmp = BitmapFactory.decodeByteArray(data, 0, data.length);
			if (bmp == null) {
				// 解码失败时重新获取数据再解码一次
				BitmapFetcher fetcher = new BitmapFetcher();
				byte[] fetchedData = fetcher.fetch(path);
				// 重新获取一次新的byte[]
				bmp = BitmapFactory.decodeByteArray(fetchedData, 0, fetchedData.length);
				if (bmp == null)
					return null;
			}
			// Unless scale is -1 or the target is exactly 480x854, the bitmap is scaled uniformly
			// by scale, so scale 0.5 turns 1000x600 into 500x300. Otherwise it is stretched to
			// exactly width by height.
			if (scale != -1 && (width != 480 || height != 854)) {
				if (scale != 1) {
					Matrix matrix = new Matrix();
					matrix.postScale(scale, scale);
					Bitmap scaled = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
					bmp.recycle();
					bmp = scaled;
				}
			} else {
				if (bmp.getWidth() != width || bmp.getHeight() != height) {
					Bitmap scaled = Bitmap.createScaledBitmap(bmp, width, height, true);
					bmp.recycle();
					bmp = scaled;
				}
			}
			bitmapRef = new WeakReference<Bitmap>(bmp);
			return bitmapRef.get();
		}
	}

	protected String makeKey(String url, float scale) {
		return url + "_" + scale;
	}

	/**
	 * Get or create the cached entry
	 */
	synchronized private CachedBitmap getOrCreate(String url, float scale, int w, int h) {
		// Width and height are not part of the key, so the sizes from the first request for a URL
		// and scale stay with that entry.
		String key = makeKey(url, scale);
		if (entries.get(key) == null) {
			entries.put(key, new CachedBitmap(url, scale, w, h));
		}
		return entries.get(key);
	}

	public Bitmap getBitmap(String url, float scale, int w, int h, byte[] data) {
		CachedBitmap entry = getOrCreate(url, scale, w, h);
		return entry.decode(data);
	}
}
