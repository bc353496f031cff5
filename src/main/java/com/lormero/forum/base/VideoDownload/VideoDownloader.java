/*
 * Keeps one file per URL in the video folder of the cache directory, with the file name derived
 * from the URL. When no such file exists, it enqueues an OkHttp request, streams the body into a
 * .part file with progress reports, renames that to the final name and reports success. Errors end
 * in onDownloadFailure, or in onCancel when the call was cancelled.
 */
package com.lormero.forum.base.VideoDownload;

import com.lormero.forum.MyApplication;
import com.wangjing.utilslibrary.StringUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads videos into the app's cache, each once: a video already there is answered at once.
 */
public class VideoDownloader {

    /**
     * One instance and one OkHttpClient serve every download, so all downloads share the client's
     * connection pool and dispatcher.
     */
    private static final VideoDownloader instance = new VideoDownloader();
    private final OkHttpClient client = new OkHttpClient();

    public static VideoDownloader getInstance() {
        return instance;
    }

    public void loadVideo(String url, DownloadCallback callback) {
        // This is checked before anything else, and the failure is reported on the caller's
        // thread.
        if (StringUtils.isEmpty(url)) {
            callback.onDownloadFailure("no video address");
            return;
        }
        File dir = new File(MyApplication.mContext.getCacheDir(), "video");
        // A name-based UUID from the URL's bytes, so the same URL always gives the same file name;
        // that is how a later request finds an earlier download.
        File file = new File(dir, UUID.nameUUIDFromBytes(url.getBytes()) + ".mp4");
        // A cached file is answered synchronously on the caller's thread, with no onStartDownload
        // and no progress reports.
        if (file.exists()) {
            callback.onDownloadSuccess(file.getPath());
            return;
        }
        Call call = client.newCall(new Request.Builder().url(url).build());
        // The call is handed to the callback before it runs, so the caller can cancel it.
        callback.onStartDownload(call);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                failed(call, e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) {
                // The body goes to a .part file that is renamed only when complete, so a
                // half-written file never passes the exists() check above.
                File part = new File(dir, file.getName() + ".part");
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        failed(call, "HTTP " + response.code());
                        return;
                    }
                    dir.mkdirs();
                    // contentLength is -1 when the server sends no length; that value is passed on
                    // unchanged in every progress report.
                    long total = body.contentLength();
                    long read = 0;
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(part)) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                            read += n;
                            callback.onDownloadProgress(read, total, false);
                        }
                    }
                    if (!part.renameTo(file)) {
                        throw new IOException("cannot keep " + file);
                    }
                    // The done report comes only after the rename, with the final byte count.
                    callback.onDownloadProgress(read, total, true);
                    callback.onDownloadSuccess(file.getPath());
                } catch (IOException e) {
                    // Any I/O error, including one raised by a cancel during the read, deletes the
                    // partial file.
                    part.delete();
                    failed(call, e.toString());
                }
            }

            private void failed(Call call, String msg) {
                // A cancelled call reports onCancel rather than a failure, whether the network
                // failed or the response broke off.
                if (call.isCanceled()) {
                    callback.onCancel();
                } else {
                    callback.onDownloadFailure(msg);
                }
            }
        });
    }
}
