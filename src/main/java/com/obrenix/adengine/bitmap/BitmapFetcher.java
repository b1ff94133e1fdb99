package com.obrenix.adengine.bitmap;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Reads the raw data of an image, from a file path or an http(s) URL
 */
class BitmapFetcher {
	private volatile boolean stopped = false;

	/**
	 * @return the bytes of the image, null if it cannot be read or fetching was stopped
	 */
	public byte[] fetch(String url) {
		if (stopped || url == null)
			return null;
		HttpURLConnection conn = null;
		InputStream in = null;
		try {
			if (url.startsWith("http://") || url.startsWith("https://")) {
				conn = (HttpURLConnection) new URL(url).openConnection();
				conn.setConnectTimeout(10000);
				conn.setReadTimeout(10000);
				if (conn.getResponseCode() != HttpURLConnection.HTTP_OK)
					return null;
				in = conn.getInputStream();
			} else {
				in = new FileInputStream(url);
			}
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) != -1) {
				if (stopped)
					return null;
				out.write(buffer, 0, n);
			}
			return out.toByteArray();
		} catch (IOException e) {
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
			if (conn != null)
				conn.disconnect();
		}
	}

	/**
	 * Stop fetching: the fetch in progress and every later one give null
	 */
	public void stop() {
		stopped = true;
	}
}
