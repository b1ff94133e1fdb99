package com.obrenix.adengine.bitmap;

/**
 * Told on the main thread when the Bitmap of a url/scale has been decoded (loaded = true)
 * or recycled (loaded = false)
 */
public interface BitmapListener {
	/**
	 * url and scale together identify one Bitmap, so the same url may be reported separately for
	 * each scale.
	 */
	void onBitmapLoaded(String url, float scale, boolean loaded);
}
