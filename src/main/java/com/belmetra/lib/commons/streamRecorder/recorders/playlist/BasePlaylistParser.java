/*
 * Shared fetching and segment extraction for the playlist parsers. fetchText downloads a playlist
 * as text through IHttpClient, and parseSegments turns media-playlist text into absolute segment
 * URLs resolved against baseUrl.
 */
package com.belmetra.lib.commons.streamRecorder.recorders.playlist;

import com.belmetra.lib.commons.webapi.httpclient.ApiError;
import com.belmetra.lib.commons.webapi.httpclient.HttpCodeError;
import com.belmetra.lib.commons.webapi.httpclient.IHttpClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class BasePlaylistParser implements PlaylistParser {
	protected final IHttpClient httpClient;
	protected final String baseUrl;
	protected final Map<String, String> requestHeaders;
	protected final Map<String, String> extraHeaders;
	
	public BasePlaylistParser(IHttpClient httpClient,
	                          String baseUrl,
	                          Map<String, String> requestHeaders,
	                          Map<String, String> extraHeaders) {
		this.httpClient = httpClient;
		this.baseUrl = baseUrl;
		this.requestHeaders  = requestHeaders;
		this.extraHeaders = extraHeaders;
	}
	
	/**
	 * Blocking. A non-2xx status becomes HttpCodeError and a missing body becomes ApiError;
	 * otherwise the whole body is read into one String.
	 */
	protected String fetchText(String url) throws ApiError, IOException {
		Response response = httpClient.blockDownloadFile(url,
				requestHeaders, new HashMap<>()).execute();
		int code = response.code();
		if (!response.isSuccessful()) {
			response.close();
			throw new HttpCodeError(code);
		}
		ResponseBody body = response.body();
		if (body == null) {
			throw new ApiError("Download Response Body is null");
		}
		return body.string();
	}
	
	/**
	 * Resolves a playlist line against url, or gives null when it is no address. A relative
	 * address keeps url's query (such as an access token) after its own, so index.m3u8?token=t
	 * and seg-1.ts?sid=5 give seg-1.ts?sid=5&token=t.
	 */
	protected static String resolve(String url, String line) {
		if (line.startsWith("http")) {
			return line;
		}
		HttpUrl base = HttpUrl.parse(url);
		HttpUrl resolved = base == null ? null : base.resolve(line);
		if (resolved == null) {
			return null;
		}
		String query = base.encodedQuery();
		if (query != null && resolved.encodedQuery() != null) {
			query = resolved.encodedQuery() + "&" + query;
		}
		return query == null ? resolved.toString() : resolved.newBuilder().encodedQuery(query).build().toString();
	}
	
	protected List<String> parseSegments(String basicM3u8Text) throws ApiError, IOException {
		List<String> urls = new ArrayList<>();
		// Splits on \n only. Tabs and \r are stripped from each line, so CRLF playlists parse the
		// same way.
		String[] lines = basicM3u8Text.split("\n");
		boolean isExtInf = false;
		for (String line : lines) {
			line = line.replace("\t", "");
			line = line.replace("\r", "");
			line = line.trim();
			// The line after an #EXTINF tag holds the segment address
			if (isExtInf) {
				String segmentFullUrl = resolve(baseUrl, line);
				if (segmentFullUrl != null) {
					urls.add(segmentFullUrl);
				}
				// Cleared so that only the first line after each #EXTINF is taken.
				isExtInf = false;
			} else if (line.startsWith("#EXTINF:")) {
				isExtInf = true;
			}
		}
		return urls;
	}
}
