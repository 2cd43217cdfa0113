/*
 * Decides on the first parse whether the playlist at baseUrl is a master or a media playlist, then
 * hands every later parse to the parser it chose. The first call reuses the text it already
 * fetched, so it costs one request for a media playlist and two for a master.
 */
package com.belmetra.lib.commons.streamRecorder.recorders.playlist;

import com.belmetra.lib.commons.webapi.httpclient.ApiError;
import com.belmetra.lib.commons.webapi.httpclient.IHttpClient;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public class AdaptivePlaylistParser extends BasePlaylistParser {
	/**
	 * Null until the first fetch succeeds. A failed first fetch leaves it null, so the next call
	 * retries detection.
	 */
	protected PlaylistParser delegate;
	
	public AdaptivePlaylistParser(IHttpClient httpClient,
	                              String baseUrl,
	                              Map<String, String> requestHeaders,
	                              Map<String, String> extraHeaders) {
		super(httpClient, baseUrl, requestHeaders, extraHeaders);
	}
	
	@Override
	public List<String> parse() throws ApiError, IOException {
		if (delegate != null) {
			return delegate.parse();
		}
		String playlistText = fetchText(baseUrl);
		List<String> segmentWrappedList;
		// A playlist without variant streams is already a media playlist
		if (!playlistText.contains("#EXT-X-STREAM-INF:")) {
			BasePlaylistParser mediaParser = new MediaPlaylistParser(httpClient, baseUrl, requestHeaders, extraHeaders);
			delegate = mediaParser;
			segmentWrappedList = mediaParser.parseSegments(playlistText);
		} else {
			delegate = new MasterPlaylistParser(httpClient, baseUrl, requestHeaders, extraHeaders, playlistText);
			segmentWrappedList = delegate.parse();
		}
		return segmentWrappedList;
	}
}
