/*
 * Records an M3U8 stream by reloading the playlist through an AdaptivePlaylistParser and
 * downloading each segment URL not seen before, in playlist order. Each segment's bytes are copied
 * chunk by chunk to the server argument through write and reported to the listener with a running
 * total, so the output is one concatenated stream. The outer loop repeats until cancel clears
 * running. An error is first reported to the listener and then rethrown, and the finally block
 * runs its listener callback on every exit.
 */
package com.belmetra.lib.commons.streamRecorder.recorders;

import com.belmetra.lib.commons.deviceutil.QLog;
import com.belmetra.lib.commons.streamRecorder.RecordData;
import com.belmetra.lib.commons.streamRecorder.RecordListener;
import com.belmetra.lib.commons.streamRecorder.RecordStore;
import com.belmetra.lib.commons.streamRecorder.StreamRequest;
import com.belmetra.lib.commons.streamRecorder.error.DiskFullError;
import com.belmetra.lib.commons.streamRecorder.recorders.playlist.AdaptivePlaylistParser;
import com.belmetra.lib.commons.streamRecorder.recorders.playlist.PlaylistParser;
import com.belmetra.lib.commons.streamRecorder.util.RecordUtils;
import com.belmetra.lib.commons.webapi.httpclient.ApiError;
import com.belmetra.lib.commons.webapi.httpclient.HttpIOError;
import com.belmetra.lib.commons.webapi.httpclient.IHttpClient;
import com.koushikdutta.async.ByteBufferList;
import com.koushikdutta.async.http.server.AsyncHttpServerRequest;
import com.koushikdutta.async.http.server.AsyncHttpServerResponse;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Response;
import okhttp3.ResponseBody;

public class PlaylistRecorder implements StreamRequest {
	protected final static QLog log = QLog.build(PlaylistRecorder.class);
	protected final IHttpClient httpClient;
	protected final RecordData recordData;
	protected final RecordStore storage;
	protected final RecordListener listener;
	protected final Map<String, String> headers;
	protected final PlaylistParser playlistParser;
	/**
	 * Cleared by cancel. It is checked before each playlist reload and before every buffer read,
	 * so a cancel also stops in the middle of a segment.
	 */
	protected volatile boolean running = true;
	/**
	 * Segment URLs already handled. A URL is added only after its read loop ends, so a segment
	 * interrupted by an exception is not marked.
	 */
	protected Set<String> downloadedSegments = new HashSet<>();
	/**
	 * Makes the onReady notification fire once, on the first pass, before any playlist is
	 * fetched.
	 */
	protected boolean started = false;
	
	public PlaylistRecorder(RecordStore storage,
	                        IHttpClient httpClient,
	                        RecordData recordData,
	                        Map<String, String> headers,
	                        RecordListener listener) {
		this.storage = storage;
		this.httpClient = httpClient;
		this.recordData = recordData;
		this.headers = headers;
		this.playlistParser = new AdaptivePlaylistParser(httpClient, recordData.getUrl(), headers, new HashMap<>());
		this.listener = listener;
	}
	
	@Override
	public void start(AsyncHttpServerRequest call, AsyncHttpServerResponse server) throws ApiError {
		log.d("m3u process: " + recordData.getUrl());
		ResponseBody body = null;
		// Byte count across all segments, never reset per segment. For example, segments of 100
		// and 50 bytes report totals up to 100 and then 101 to 150.
		long totalSize = 0;
		// Last HTTP status seen. It is reset to -1 before each segment request, so a failure
		// before a response reaches onError as -1.
		int code = -1;
		try {
			while (running) {
				try {
					if (started == false) {
						started = true;
						if (listener != null) {
							listener.onReady(recordData);
						}
					}
					List<String> segments = playlistParser.parse();
					// A playlist without a new segment waits 500 ms before the next reload. An
					// interrupt during the wait is logged and the loop reloads at once.
					if (downloadedSegments.containsAll(segments)) {
						try {
							Thread.sleep(500);
						} catch (InterruptedException e) {
							log.e(e);
							continue;
						}
					}
					// Segments already recorded are skipped when the playlist is reloaded
					for (String url : segments) {
						if (downloadedSegments.contains(url)) {
							continue;
						}
						code = -1;
						Response response = httpClient.blockDownloadFile(url, headers, new HashMap<>()).execute();
						code = response.code();
						if (!response.isSuccessful()) {
							response.close();
							throw new ApiError("Download Response status " + code);
						}
						// Every segment response passes its status to server.code, so this runs once
						// per downloaded segment.
						server.code(code);
						body = response.body();
						if (body == null) {
							throw new ApiError("Download Response Body is null");
						}
						
						// Each chunk is copied into an array of exactly n bytes because buffer is
						// overwritten by the next read. The copy is what goes to write and to the
						// listener.
						byte[] buffer = new byte[8192];
						try (BufferedInputStream bufferedInputStream = new BufferedInputStream(body.byteStream())) {
							int n;
							while (running && (n = bufferedInputStream.read(buffer)) != -1) {
								totalSize += n;
								byte[] data = new byte[n];
								System.arraycopy(buffer, 0, data, 0, n);
								// Written on the server's thread, which buffers what the socket cannot take yet
								RecordUtils.runOnServer(server.getServer(), () -> server.write(new ByteBufferList(data)));
								if (listener != null) {
									listener.onData(recordData, data, totalSize);
								}
							}
						}
						downloadedSegments.add(url);
					}
				} catch (IOException e) {
					if (listener != null) {
						listener.onError(recordData,code, storage.isDiskFull() ? new DiskFullError("Disk is Full") : e);
					}
					throw new HttpIOError(e);
				} catch (ApiError e) {
					if (listener != null) {
						listener.onError(recordData, code,e);
					}
					throw e;
				}
			}
		} finally {
			if (body != null) {
				body.close();
			}
			if (listener != null) {
				listener.onFinish(recordData);
			}
		}
	}
	
	@Override
	public void cancel() {
		running = false;
		log.d("cancel");
	}
}
