/*
 * Picks one variant stream from a master playlist at construction. On every parse it fetches that
 * variant's media playlist and returns its segment URLs through the shared parseSegments. The
 * variant address is resolved like a segment address: absolute, host-relative, or relative to
 * baseUrl's directory.
 */
package com.belmetra.lib.commons.streamRecorder.recorders.playlist;

import android.text.TextUtils;

import com.belmetra.lib.commons.webapi.httpclient.ApiError;
import com.belmetra.lib.commons.webapi.httpclient.IHttpClient;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public class MasterPlaylistParser extends BasePlaylistParser {
	/**
	 * Null when no #EXT-X-STREAM-INF line is followed by another line. parse then fails with
	 * ApiError before any fetch.
	 */
	protected final String mediaPlaylistUrl;
	
	public MasterPlaylistParser(IHttpClient httpClient,
	                            String baseUrl,
	                            Map<String, String> requestHeaders,
	                            Map<String, String> extraHeaders,
	                            String masterPlaylistText) {
		super(httpClient, baseUrl, requestHeaders, extraHeaders);
		this.mediaPlaylistUrl = findMediaPlaylistUrl(masterPlaylistText);
	}
	
	protected String findMediaPlaylistUrl(String masterPlaylistText) {
		String[] lines = masterPlaylistText.split("\n");
		boolean isStremInf = false;
		for (String line : lines) {
			line = line.replace("\t", "");
			line = line.replace("\r", "");
			line = line.trim();
			// Takes the first variant stream listed
			if (isStremInf) {
				return resolve(baseUrl, line);
			} else if (line.startsWith("#EXT-X-STREAM-INF:")) {
				isStremInf = true;
			}
		}
		return null;
	}
	
	@Override
	public List<String> parse() throws ApiError, IOException {
		if (TextUtils.isEmpty(mediaPlaylistUrl)) {
			throw new ApiError("Bad M3U8");
		}
		// Fetched again on every call, so a live variant yields newly appended segments.
		String mediaPlaylistText = fetchText(mediaPlaylistUrl);
		return parseSegments(mediaPlaylistText);
	}
}
