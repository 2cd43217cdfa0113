/*
 * Downloads one IDownloadTarget at a time into the file chosen by the path creator, resuming a
 * partial file and checking the MD5 of the result. download() inspects any existing file, then
 * startDownload resolves the URL and requestFile hands a DownloadCallback to the HTTP client. The
 * callback streams the body to disk and reports progress every 150 ms through the main looper.
 * State lives in the shared downloadInfo, which postUpdate publishes as copies to the LiveData and
 * the optional listener. The downloading flag blocks a second start until DONE, CANCELED, ERROR or
 * cancel() clears it.
 */
package com.belmetra.lib.commons.filedownloader;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.common.base.VerifyException;
import com.belmetra.lib.commons.deviceutil.Md5;
import com.belmetra.lib.commons.deviceutil.QLog;
import com.belmetra.lib.commons.webapi.httpclient.ApiError;
import com.belmetra.lib.commons.webapi.httpclient.IHttpClient;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http2.StreamResetException;

public class Downloader<T extends IDownloadTarget> implements IDownloader<T> {

    protected final MutableLiveData<DownloadInfo<T>> infoLiveData = new MutableLiveData<>();
    protected final IHttpClient httpClient;
    protected final IPathCreator<T> pathCreator;
    /**
     * Main-looper handler, so LiveData.setValue and listener calls happen on the main thread.
     */
    protected final Handler handler = new Handler(Looper.getMainLooper());
    protected final int bufferSize;
    public File downloadFile;
    protected DownloadInfo<T> downloadInfo;
    protected boolean downloading = false;
    protected Call call;
    protected IDownloaderListener<T> listener;
    private final QLog logger;

    public Downloader(IHttpClient httpClient, IPathCreator<T> pathCreator, int bufferSize) {
        this.httpClient = httpClient;
        this.pathCreator = pathCreator;
        this.bufferSize = bufferSize;
        this.logger = QLog.build(getClass());
    }

    public Downloader(IHttpClient httpClient, IPathCreator<T> pathCreator) {
        // 16 * 1024 = 16384 bytes are read per chunk.
        this(httpClient, pathCreator, 16 * 1024);     // 16K
    }

    protected void startDownload(T target, long startPos) {
        try {
            // PARSING_URL is published before resolveUrl, so observers see it even if resolving
            // fails.
            downloadInfo.state = DownloadInfo.State.PARSING_URL;
            postUpdate();
            String url = resolveUrl(target);
            requestFile(url, startPos);
        } catch (ApiError e) {
            logger.d(e.toString());
            onError(e);
        }
    }

    protected String resolveUrl(T target) throws ApiError {
        return target.getUrl();
    }

    protected void requestFile(String url, long startPos) {
        downloadInfo.state = DownloadInfo.State.DOWNLOADING;                // 正在下载
        downloadInfo.downloadLink = url;
        downloadInfo.position = startPos;
        downloadInfo.length = downloadInfo.target.getSize();
        // Percent before any byte arrives; for example, resuming at 400 of 1000 bytes shows
        // ceil(40.0) = 40.
        downloadInfo.percent = (int) Math.ceil(downloadInfo.position * 100. / downloadInfo.length);
        postUpdate();

        // The callback captures the current downloadInfo and length. Keeping the Call lets
        // cancel() and a later download() abort it.
        call = httpClient.downloadFile(url, startPos, new DownloadCallback(startPos, downloadInfo.length));
    }

    /** Posts the state as it is now, so each queued update reads its own state. */
    protected void postUpdate() {
        if (downloadInfo != null) {
            DownloadInfo<T> info = new DownloadInfo<>(downloadInfo.target, downloadInfo.state,
                    downloadInfo.position, downloadInfo.length, downloadInfo.error);
            info.downloadFile = downloadInfo.downloadFile;
            info.downloadLink = downloadInfo.downloadLink;
            info.percent = downloadInfo.percent;
            // setValue must run on the main thread, so publishing is posted to the main looper.
            handler.post(() -> {
                publishInfo(info);
            });
        }
    }

    private void publishInfo(DownloadInfo<T> info) {
        infoLiveData.setValue(info);
        internalListener.onChangeState(info);
    }

    @Override
    public void cancel() {
        // A cancel during the body read is caught in onResponse and reported as CANCELED; the flag
        // is cleared at once either way.
        if (call != null && !call.isCanceled()) {
            call.cancel();
        }
        downloading = false;
    }

    @Override
    public void download(T target) {
        // A null target still gets a fresh DownloadInfo, so onError has something to mark as ERROR
        // and publish.
        if (target == null) {
            downloadInfo = new DownloadInfo<>();
            onError(new NullPointerException("Download Target is null"));
            return;
        }

        // A call while a download runs is ignored, even for a different target.
        if (downloading) return;
        downloading = true;

        downloadInfo = new DownloadInfo<>(target);
        downloadFile = pathCreator.createFile(target);
        downloadInfo.state = DownloadInfo.State.READY;
        postUpdate();

        // Aborts any call left from an earlier attempt. That callback's failure and cancel paths
        // then see a newer downloadInfo and report nothing.
        if (call != null && !call.isCanceled()) {
            call.cancel();
        }

        // For a 1000-byte target: a file of exactly 1000 bytes is checked by MD5 and either
        // finished or deleted and fetched again. A file of more than 1000 bytes is deleted and
        // fetched again. A file of 400 bytes resumes at offset 400.
        if (downloadFile.exists()) {
            long length = downloadFile.length();
            long targetLength = target.getSize();
            if (length == targetLength) {
                if (verifyMd5(downloadFile, target.getMd5())) {
                    downloadInfo.state = DownloadInfo.State.DONE;
                    postUpdate();
                    downloading = false;
                } else {
                    downloadFile.delete();
                    startDownload(target, 0);
                }
            } else if (length > targetLength) {
                downloadFile.delete();
                startDownload(target, 0);
            } else {
                startDownload(target, length);
            }
        } else {
            startDownload(target, 0);
        }
    }

    // 获取下载文件信息
    @Override
    public LiveData<DownloadInfo<T>> getDownloadInfo() {
        return infoLiveData;
    }

    @Override
    public File getFile(T target) {
        if (target == null) return null;
        File file = pathCreator.createFile(target);
        // Returns a file only when it exists, has the target's size and passes the MD5 check; this
        // never starts a download.
        if (!file.exists() || file.length() != target.getSize() || !verifyMd5(file, target.getMd5())) {
            return null;
        }
        return file.getAbsoluteFile();
    }

    protected class DownloadCallback implements Callback {
        protected final Handler handler = new Handler(Looper.getMainLooper(), this::handleMessage);
        /**
         * Marks which download this callback serves. A later download() replaces downloadInfo, and
         * the checks against it drop reports from a stale call.
         */
        protected final DownloadInfo<T> startInfo = downloadInfo;
        protected long startOffset;
        protected final long totalLength;
        protected final long delayMillis;

        protected long bytesDownloaded = 0;

        public DownloadCallback(long startOffset, long totalLength) {
            this(startOffset, totalLength, 150);
        }

        public DownloadCallback(long startOffset, long totalLength, long delayMillis) {
            this.startOffset = startOffset;
            this.totalLength = totalLength;
            this.delayMillis = delayMillis;
        }

        /**
         * Replaces any pending tick, so at most one progress message is queued.
         */
        protected void scheduleUpdate() {
            handler.removeMessages(1);
            handler.sendEmptyMessageDelayed(1, delayMillis);
        }

        public boolean handleMessage(@NonNull Message msg) {
            if (msg.what == 1) {
                // A zero total length skips the update, so no percent is computed from it; the
                // tick is still rescheduled.
                if (totalLength != 0) {
                    // Progress counts from the range start: resuming at 400 with 250 bytes read
                    // gives position 650 and percent ceil(65.0) = 65 of 1000.
                    downloadInfo.position = startOffset + bytesDownloaded;
                    downloadInfo.percent = (int) Math.ceil(downloadInfo.position * 100. / totalLength);
                    postUpdate();
                }
            }
            // Reschedules itself, so ticks continue every delayMillis until the handler is
            // cleared.
            scheduleUpdate();
            return true;
        }

        @Override
        public void onFailure(@NonNull Call call, @NonNull IOException e) {
            handler.removeCallbacksAndMessages(null);
            if (startInfo != downloadInfo) return;
            onError(e);
        }

        @Override
        public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
            // A 404 becomes NotFoundError, and any other non-2xx code becomes an IOException that
            // carries the code.
            if (response.code() == HttpURLConnection.HTTP_NOT_FOUND) {
                response.close();
                onError(new NotFoundError("File is not Found"));
                return;
            }
            if (!response.isSuccessful()) {
                response.close();
                onError(new IOException("Unexpected response code: " + response.code()));
                return;
            }
            if (response.code() == HttpURLConnection.HTTP_OK) {
                // The server ignored the range: the body is the whole file.
                startOffset = 0;
            }

            ResponseBody body = response.body();

            byte[] buffer = new byte[bufferSize];
            int bytesRead;

            if (body == null) return;

            InputStream bis = body.byteStream();

            scheduleUpdate();

            // Appends only when resuming a ranged body; a 200 after a resume request overwrites
            // the partial file from the start.
            try (ResponseBody responseBody = body;
                 BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(downloadFile, startOffset > 0))) {
                while ((bytesRead = bis.read(buffer)) != -1) {
                    bytesDownloaded += bytesRead;
                    bos.write(buffer, 0, bytesRead);
                    // Flushing each chunk keeps the file length equal to the bytes received, which
                    // a later download() uses as its resume offset.
                    bos.flush();
                }
                bos.flush();

                // The whole file is hashed, so a resumed file is checked including its earlier
                // part; a mismatch leaves the file in place and ends in ERROR.
                if (verifyMd5(downloadFile, downloadInfo.target.getMd5())) {
                    downloading = false;
                    downloadInfo.state = DownloadInfo.State.DONE;
                    postUpdate();
                } else {
                    downloadInfo.state = DownloadInfo.State.ERROR;
                    onError(new VerifyException("MD5 is not match"));
                }
            } catch (StreamResetException e) {
                if (startInfo != downloadInfo) return;
                // CANCELED, 用户取消
                downloading = false;
                downloadInfo.state = DownloadInfo.State.CANCELED;
                postUpdate();
            } catch (Exception e) {
                if (startInfo != downloadInfo) return;
                // Any other exception after cancel() also counts as a cancel; otherwise it is
                // reported as an error.
                if (call.isCanceled()) {
                    // CANCELED, 用户取消
                    downloading = false;
                    downloadInfo.state = DownloadInfo.State.CANCELED;
                    postUpdate();
                } else {
                    onError(e);
                }
                logger.d(e.toString());
            } finally {
                // Clearing is posted to the main thread so it runs after any tick already running
                // there, which would otherwise reschedule itself.
                handler.post(() -> handler.removeCallbacksAndMessages(null));
            }
        }
    }


    /**
     * Clears downloading even when there is no downloadInfo to publish.
     */
    protected void onError(Exception e) {
        downloading = false;
        if (downloadInfo != null) {
            downloadInfo.state = DownloadInfo.State.ERROR;
            downloadInfo.error = e;
            postUpdate();
        }
    }

    /**
     * False when the file is missing, when hashing throws or yields null or empty, or when the
     * hash differs. The comparison ignores case, and a null expected md5 never matches.
     */
    protected boolean verifyMd5(File file, String md5) {
        if (file.exists()) {
            String realMd5 = null;
            try {
                realMd5 = Md5.fileMD5(file.getAbsolutePath());
            } catch (IOException e) {
                e.printStackTrace();
            }
            Log.i("Verify MD5", "expect md5: " + md5 + ", actual md5: " + realMd5);
            if (realMd5 != null) {
                if (!TextUtils.isEmpty(realMd5) && realMd5.equalsIgnoreCase(md5)) {
                    return true;
                }
                Log.e("Verify MD5", "md5 not match!");
            }
        }
        return false;
    }

    protected final IDownloaderListener<T> internalListener = new IDownloaderListener<T>() {
        @Override
        public void onChangeState(DownloadInfo<T> info) {
            // Reads the field once, so a listener swapped at the same time cannot become null
            // between the check and the call.
            IDownloaderListener<T> internalListener = listener;
            if (internalListener != null) {
                internalListener.onChangeState(info);
            }
        }
    };

    @Override
    public void setDownloaderListener(IDownloaderListener<T> listener) {
        this.listener = listener;
    }
}
