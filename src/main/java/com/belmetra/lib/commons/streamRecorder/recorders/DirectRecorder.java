/*
 * Records a single continuous HTTP response: one blocking download of the record URL, whose body
 * is copied in chunks to the server argument through write until the stream ends or cancel clears
 * running. A non-2xx status is passed to server.code and raised as HttpCodeError before any data
 * moves. Failures are reported to the listener and then rethrown, and the finally block closes the
 * body and notifies the listener on every exit.
 */
package com.belmetra.lib.commons.streamRecorder.recorders;

import com.belmetra.lib.commons.deviceutil.QLog;
import com.belmetra.lib.commons.streamRecorder.RecordData;
import com.belmetra.lib.commons.streamRecorder.RecordListener;
import com.belmetra.lib.commons.streamRecorder.RecordStore;
import com.belmetra.lib.commons.streamRecorder.StreamRequest;
import com.belmetra.lib.commons.streamRecorder.error.DiskFullError;
import com.belmetra.lib.commons.streamRecorder.util.RecordUtils;
import com.belmetra.lib.commons.webapi.httpclient.ApiError;
import com.belmetra.lib.commons.webapi.httpclient.HttpCodeError;
import com.belmetra.lib.commons.webapi.httpclient.HttpIOError;
import com.belmetra.lib.commons.webapi.httpclient.IHttpClient;
import com.koushikdutta.async.ByteBufferList;
import com.koushikdutta.async.http.server.AsyncHttpServerRequest;
import com.koushikdutta.async.http.server.AsyncHttpServerResponse;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;
import okhttp3.ResponseBody;

public class DirectRecorder implements StreamRequest {
	protected final static QLog log = QLog.build(DirectRecorder.class);
	protected final IHttpClient httpClient;
	protected final RecordStore storage;
	protected final RecordData recordData;
	protected final RecordListener listener;
	protected final Map<String, String> headers;
	/**
	 * Cleared by cancel. It is checked before every read, so cancelling ends the copy at the next
	 * chunk boundary and start returns normally.
	 */
	protected volatile boolean running = true;
	
	public DirectRecorder(RecordStore storage,
	                      IHttpClient httpClient,
	                      RecordData recordData,
	                      Map<String, String> headers,
	                      RecordListener listener) {
		this.storage = storage;
		this.httpClient = httpClient;
		this.recordData = recordData;
		this.headers = headers;
		this.listener = listener;
	}
	
	@Override
	public void start(AsyncHttpServerRequest call, AsyncHttpServerResponse server) throws ApiError {
		log.d("normal process: " + recordData.getUrl());
		ResponseBody body = null;
		// Stays -1 when the status check fails or the request itself throws, because it is set
		// only after the success check. onError then receives -1.
		int code = -1;
		try {
			Response response = httpClient.blockDownloadFile(recordData.getUrl(), headers, new HashMap<>()).execute();
			if (!response.isSuccessful()) {
				server.code(response.code());
				body = response.body();
				throw new HttpCodeError(response.code());
			}
			
			code = response.code();
			server.code(response.code());
			body = response.body();
			if (body == null) {
				throw new ApiError("Download Response Body is null");
			}
			
			if (listener != null) {
				// Called once the response is accepted, before the first byte is copied.
				listener.onReady(recordData);
			}
			// Each read is copied into its own array of length n because buffer is overwritten by
			// the next read. totalSize is cumulative: reads of 8192 and then 100 bytes report 8192
			// and then 8292.
			byte[] buffer = new byte[8192];
			long totalSize = 0;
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
		} catch (IOException e) {
			if (listener != null) {
				listener.onError(recordData, code , storage.isDiskFull() ? new DiskFullError("Disk is Full") : e);
			}
			throw new HttpIOError(e);
		} catch (ApiError e) {
			if (listener != null) {
				listener.onError(recordData, code, e);
			}
			throw e;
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
