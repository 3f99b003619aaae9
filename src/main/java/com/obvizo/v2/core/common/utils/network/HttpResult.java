/*
 * Holds the outcome of one HTTP request (status code, response headers, a last-modified timestamp
 * and the body stream), filled through setters and read back by callers. Status and timestamp
 * start at -1 until set, so an unset result fails all three status checks.
 */
package com.obvizo.v2.core.common.utils.network;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;

public class HttpResult {

	private int httpCode = -1;
	private long lastModifiedTimestamp = -1;
	private Map<String, List<String>> headers;
	private InputStream downloadStream;

	public boolean is2XX() {
		// Matches on the first digit of the decimal code, so 200 through 299 pass, while the unset
		// value -1 becomes "-1" and fails.
		return String.valueOf(httpCode).startsWith("2");
	}

	public boolean is404() {
		return httpCode == HttpURLConnection.HTTP_NOT_FOUND;
	}

	public boolean is410() {
		return httpCode == HttpURLConnection.HTTP_GONE;
	}

	public int getHTTPCode() {
		return httpCode;
	}

	public void setHTTPCode(int httpCode) {
		this.httpCode = httpCode;
	}

	public Map<String, List<String>> getHeaders() {
		return headers;
	}

	public List<String> getHeader(String name) {
		// Headers start as null, so this throws NullPointerException unless setHeaders was called
		// first; an absent name returns null from the map.
		return headers.get(name);
	}

	public void setHeaders(Map<String, List<String>> headers) {
		this.headers = headers;
	}

	public long getLastModifiedTimestamp() {
		return lastModifiedTimestamp;
	}

	public void setLastModifiedTimestamp(long lastModifiedTimestamp) {
		this.lastModifiedTimestamp = lastModifiedTimestamp;
	}

	public InputStream getDownloadStream() {
		return downloadStream;
	}

	public void setDownloadStream(InputStream downloadStream) {
		this.downloadStream = downloadStream;
	}
}
