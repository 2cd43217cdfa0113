/*
 * Reloads the media playlist at baseUrl on every parse and returns its segment URLs, so a live
 * playlist yields newly appended segments on each call.
 */
package com.belmetra.lib.commons.streamRecorder.recorders.playlist;

import com.belmetra.lib.commons.webapi.httpclient.ApiError;
import com.belmetra.lib.commons.webapi.httpclient.IHttpClient;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public class MediaPlaylistParser extends BasePlaylistParser {
	public MediaPlaylistParser(IHttpClient httpClient,
	                           String baseUrl,
	                           Map<String, String> requestHeaders,
	                           Map<String, String> extraHeaders) {
		super(httpClient, baseUrl, requestHeaders, extraHeaders);
	}
	
	@Override
	public List<String> parse() throws ApiError, IOException {
		String m3u8Text = fetchText(baseUrl);
		return parseSegments(m3u8Text);
	}
}
