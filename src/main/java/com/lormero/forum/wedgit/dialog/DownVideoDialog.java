/*
 * Shows a horizontal progress dialog and, each time that dialog is created, streams the URL given
 * to show into a timestamped MP4 in the public Movies folder on a background thread. Progress and
 * the final toast are posted to the main thread; the file is scanned on success and deleted on any
 * failure.
 */
package com.lormero.forum.wedgit.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a video into the album (the public Movies folder), showing its progress.
 */
public class DownVideoDialog extends DialogFragment {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String videoUrl;
    private ProgressDialog progressDialog;

    /**
     * Shows the dialog and starts downloading videoUrl.
     */
    @Override
    public void show(FragmentManager manager, String videoUrl) {
        // Stored before super.show so onCreateDialog can read it.
        this.videoUrl = videoUrl;
        super.show(manager, "DownVideoDialog");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage("正在保存视频");
        progressDialog.setMax(100);
        // The thread gets the application context and a copy of the URL rather than reading
        // fragment fields later.
        final Context context = getActivity().getApplicationContext();
        final String url = videoUrl;
        new Thread(() -> download(context, url)).start();
        return progressDialog;
    }

    private void download(final Context context, String url) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
        final File file = new File(dir, "video_" + System.currentTimeMillis() + ".mp4");
        boolean saved = false;
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful()) {
                // A non-success status goes to the catch, so the partial file is deleted and
                // failure is reported.
                throw new IOException("HTTP " + response.code());
            }
            ResponseBody body = response.body();
            dir.mkdirs();
            // contentLength is -1 when unknown; then the percentage stays 0 while bytes still
            // arrive.
            long total = body.contentLength();
            long done = 0;
            byte[] buffer = new byte[8192];
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    // E.g. 250,000 of 1,000,000 bytes gives 25.
                    final int percent = total > 0 ? (int) (done * 100 / total) : 0;
                    // One post per chunk, since the progress dialog is touched only on the main
                    // thread.
                    mainHandler.post(() -> progressDialog.setProgress(percent));
                }
            }
            // Makes the new file visible to gallery apps.
            MediaScannerConnection.scanFile(context, new String[]{file.getPath()}, null, null);
            saved = true;
        } catch (Exception e) {
            file.delete();
        }
        final boolean success = saved;
        mainHandler.post(() -> {
            Toast.makeText(context, success ? "视频已保存到相册" : "视频保存失败", Toast.LENGTH_SHORT).show();
            // The fragment may be gone by now; allowing state loss avoids failing after its state
            // was saved.
            if (isAdded()) {
                dismissAllowingStateLoss();
            }
        });
    }
}
