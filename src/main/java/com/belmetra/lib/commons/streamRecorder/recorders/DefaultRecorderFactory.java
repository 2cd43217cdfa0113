/*
 * Chooses a recorder for a RecordData by classifying its URL. A path ending in .m3u or .m3u8 gives
 * a PlaylistRecorder, and any other path containing a dot gives a DirectRecorder. A path with no
 * dot is resolved by a HEAD request, whose Content-Type is matched against known playlist MIME
 * types. The probe uses its own OkHttpClient built at construction, while the recorders share the
 * IHttpClient. create returns null when classification throws, so callers must handle a null
 * recorder.
 */
package com.belmetra.lib.commons.streamRecorder.recorders;

import android.text.TextUtils;

import com.belmetra.lib.commons.deviceutil.QLog;
import com.belmetra.lib.commons.streamRecorder.RecordData;
import com.belmetra.lib.commons.streamRecorder.RecordListener;
import com.belmetra.lib.commons.streamRecorder.RecordStore;
import com.belmetra.lib.commons.streamRecorder.StreamRequest;
import com.belmetra.lib.commons.streamRecorder.StreamRequestFactory;
import com.belmetra.lib.commons.streamRecorder.StreamType;
import com.belmetra.lib.commons.webapi.httpclient.ApiError;
import com.belmetra.lib.commons.webapi.httpclient.HttpCodeError;
import com.belmetra.lib.commons.webapi.httpclient.IHttpClient;
import com.belmetra.lib.commons.webapi.httpclient.okhttp.DefaultOkHttpClientCreator;

import java.io.IOException;
import java.net.URL;
import java.util.Map;

import kotlin.Pair;

import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DefaultRecorderFactory implements StreamRequestFactory {
	protected final QLog log = QLog.build(DefaultRecorderFactory.class);
	protected final RecordStore storage;
	protected final IHttpClient httpClient;
	/**
	 * Used only for the HEAD probe, and built once per factory.
	 */
	protected final OkHttpClient okHttpClient;
	
	public DefaultRecorderFactory(RecordStore storage, IHttpClient httpClient) {
		this.storage = storage;
		this.httpClient = httpClient;
		this.okHttpClient = DefaultOkHttpClientCreator.create().build();
	}
	
	@Override
	public StreamRequest create(RecordData recordData, Map<String, String> headers, RecordListener listener) {
		StreamType streamType = detectSourceType(recordData, headers);
		log.e("Source Type: " + streamType);
		// null here means detectSourceType caught an exception, for example from a malformed URL.
		if (streamType == null) {
			return null;
		}
		switch (streamType) {
			case LiveStream:
				return new DirectRecorder(storage, httpClient, recordData, headers, listener);
			case M3U8:
				return new PlaylistRecorder(storage, httpClient, recordData, headers, listener);
		}
		// Any StreamType value other than the two handled above also gives null.
		return null;
	}
	
	protected StreamType detectSourceType(RecordData recordData,
	                                      Map<String, String> headers) {
		try {
			String urlPath = new URL(recordData.getUrl()).getPath();
			if (urlPath.endsWith(".m3u") || urlPath.endsWith(".m3u8")) {
				return StreamType.M3U8;
			}
			// Splitting on dots: "/live/stream.ts" gives two parts and is treated as a direct
			// stream, while "/live/stream" gives one part and is probed. A dot in a directory name
			// also counts, so "/v1.2/live" gives LiveStream.
			String[] urlParts = urlPath.split("\\.");
			if (urlParts.length > 1) {
				return StreamType.LiveStream;
			}
			// No file extension in the path: ask the server for the content type
			return probeSourceType(recordData, headers);
		} catch (Exception e) {
			log.e(e);
		}
		return null;
	}
	
	/**
	 * Matched by substring, so a Content-Type carrying parameters after the type still matches.
	 */
	protected static final String[] M3U8_MIME_TYPES = new String[]{
			"application/vnd.apple.mpegurl",
			"application/x-mpegurl",
			"vnd.apple.mpegurl",
			"applicationnd.apple.mpegurl",
			"audio/x-mpegurl"
	};
	
	protected StreamType probeSourceType(RecordData recordData,
	                                     Map<String, String> headers) {
		// HEAD asks only for headers. It sends the same request headers the recording will use.
		Request request = new Request.Builder()
				.url(recordData.getUrl())
				.headers(Headers.of(headers))
				.head().build();
		try {
			Response response = okHttpClient.newCall(request).execute();
			Headers responseHeads = response.headers();
			// A non-2xx reply is logged with both header sets, closed, and ends the probe with
			// HttpCodeError.
			if (!response.isSuccessful()) {
				int code = response.code();
				log.d("\n[Error] Http Code Error: "
						+ code + "\n"
						+ "URL: " + request.url() + "\n"
						+ "Request Head: " + headersToString(request.headers()) + "\n"
						+ "Response Head: " + headersToString(responseHeads));
				response.close();
				throw new HttpCodeError(code);
			}
			String contentType = responseHeads.get("Content-Type");
			log.d("\n[HEAD] "
					+ "URL: " + request.url()
					+ "\nRequest Head: " + headersToString(request.headers())
					+ "\nResponse Head: " + headersToString(responseHeads));
			response.close();
			// A missing or empty Content-Type falls back to a direct stream.
			if (TextUtils.isEmpty(contentType)) {
				return StreamType.LiveStream;
			}
			for (String m3u8MimeType : M3U8_MIME_TYPES) {
				if (contentType.contains(m3u8MimeType)) {
					return StreamType.M3U8;
				}
			}
			return StreamType.LiveStream;
		} catch (ApiError | IOException e) {
			log.e(e);
		}
		// Exceptions caught above default to LiveStream, so only detectSourceType ever produces
		// null.
		return StreamType.LiveStream;
	}
	
	/**
	 * Builds one line per header entry, each ending in a newline, for the debug logs.
	 */
	protected String headersToString(Headers headers) {
		StringBuilder headerStr = new StringBuilder();
		for (Pair header : headers) {
			headerStr.append(header.getFirst()).append(": ")
					.append(header.getSecond()).append("\n");
		}
		return headerStr.toString();
	}
}
