package com.obrenix.adengine.bitmap;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Reads the raw data of an image, from a file path or an http(s) URL
 */
class BitmapFetcher {
	private volatile boolean stopped = false;
	// bytes fetched from an http(s) URL, kept until the next fetch of that URL takes them
	private final ConcurrentHashMap<String, byte[]> kept = new ConcurrentHashMap<String, byte[]>();

	/**
	 * @return the bytes of the image, null if it cannot be read or fetching was stopped
	 */
	public byte[] fetch(String url) {
		if (stopped || url == null)
			return null;
		HttpURLConnection conn = null;
		InputStream in = null;
		boolean remote = url.startsWith("http://") || url.startsWith("https://");
		byte[] data = remote ? kept.remove(url) : null;
		if (data != null)
			return data;
		try {
			if (remote) {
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
			data = out.toByteArray();
			if (remote)
				kept.put(url, data);
			return data;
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
