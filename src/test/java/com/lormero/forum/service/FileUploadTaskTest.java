/*
 * Exercises FileUploadTask against a stub server by building a FileEntity, attaching listeners
 * that log progress and state changes into seen, starting the upload and idling until the task's
 * own listener sets result. setUp signs in user 1, clears the token provider's cached token and
 * registers the test on the app bus, so entities posted there collect in posted. tearDown
 * unregisters before stopping the server.
 */
package com.lormero.forum.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import com.cyrofen.base.uploadtoken.QiNiuTokenProvider;
import com.lormero.forum.MyApplication;
import com.lormero.forum.TestApp;
import com.lormero.forum.entity.common.FileResponse;
import com.lormero.forum.entity.photo.FileEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import device.Launcher;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FileUploadTaskTest {

    private StubServer server;
    /**
     * Filled by onEvent with every FileEntity the bus delivers; refusedUploadFails clears it
     * between its two uploads.
     */
    private final List<FileEntity> posted = new ArrayList<>();
    /**
     * Each entry is "state N" for a state change, or "main P" or "other P" for a progress
     * callback, depending on which thread reported it.
     */
    private final List<String> seen = new ArrayList<>();
    /**
     * Either "success" or the fail text the task reports; null while an upload is still running.
     */
    private String result;

    @Before
    public void setUp() throws Exception {
        server = TestApp.server();
        TestApp.signIn(server, 1);
        QiNiuTokenProvider.INSTANCE.clearToken();
        MyApplication.getBus().register(this);
    }

    @After
    public void tearDown() {
        MyApplication.getBus().unregister(this);
        server.stop();
    }

    /**
     * The bus reaches this method through its FileEntity parameter, and it does so only while
     * setUp's registration lasts.
     */
    public void onEvent(FileEntity entity) {
        posted.add(entity);
    }

    /** Uploads a picked 300 x 200 PNG from the forum and waits for the outcome. */
    private FileEntity upload() throws Exception {
        // Written into the app's cache dir so the task reads a real file. Its 300 x 200 size is
        // what imageIsCompressedAndUploaded expects the server to report back.
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        FileEntity entity = new FileEntity();
        entity.setPath(png.getPath());
        return upload(entity);
    }

    private FileEntity upload(FileEntity entity) throws Exception {
        entity.setUploadListener(new FileEntity.UploadListener() {
            @Override
            public void onProgressUpdate(double percent) {
                // The thread prefix lets the test check that the final 1.0 progress arrives on the
                // main looper.
                seen.add((Looper.myLooper() == Looper.getMainLooper() ? "main " : "other ") + percent);
            }

            @Override
            public void onUploadStateChange(FileEntity fileEntity) {
                seen.add("state " + fileEntity.getUploadState());
            }
        });
        FileUploadTask task = new FileUploadTask(entity, true);
        task.setUploadFilelistener(new FileUploadTask.UploadFilelistener() {
            @Override
            public void onSuccess(FileUploadTask fileUploadTask) {
                result = "success";
            }

            @Override
            public void onfail(FileUploadTask fileUploadTask, String failResult) {
                result = failResult;
            }
        });
        // Reset before each upload because idleUntil waits for a non-null result. In
        // refusedUploadFails the second upload would otherwise return at once with the first
        // upload's "success".
        result = null;
        task.upload();
        TestApp.idleUntil(() -> result != null);
        return entity;
    }

    @Test
    public void imageIsCompressedAndUploaded() throws Exception {
        FileEntity entity = upload();
        assertEquals("success", result);
        assertEquals(2, entity.getUploadState());
        FileResponse response = entity.getFileResponse();
        assertEquals(300, response.w);
        assertEquals(200, response.h);
        assertEquals(entity.getUrlKey(), response.name);
        // The uploaded name ends in .jpg although the picked file is a PNG, which shows that the
        // compressed copy was sent.
        assertTrue(response.name, response.name.matches("\\d{8}_1_\\d+\\.jpg"));
        assertTrue(entity.getCompressPath().endsWith(".jpg"));
        // The size the server reports must equal the compressed file's length, not the original
        // PNG's length.
        assertEquals(String.valueOf(new File(entity.getCompressPath()).length()), response.size);
        assertEquals(List.of(entity), posted);
        assertEquals("state 1", seen.get(0));
        // The second-to-last entry is the last progress callback, which comes just before the
        // final state change.
        assertEquals("main 1.0", seen.get(seen.size() - 2));
        assertEquals("state 2", seen.get(seen.size() - 1));
    }

    @Test
    public void videoIsUploadedWithTheSizeTheFileSays() throws Exception {
        String clip = getClass().getResource("/clip.mp4").getPath();
        // Registers the clip's duration, width, height and bitrate with
        // ShadowMediaMetadataRetriever. This is why the entity later reports 32 x 32.
        Launcher.video(clip); // as the phone's media framework would read it
        FileEntity entity = new FileEntity();
        entity.setType(2);
        entity.setPath(clip);
        upload(entity);
        assertEquals("success", result);
        assertEquals(32, entity.getWidth());
        assertEquals(32, entity.getHeight());
        assertTrue(entity.getUrlKey(), entity.getUrlKey().matches("\\d{8}_1_\\d+\\.mp4"));
        assertEquals(String.valueOf(new File(clip).length()), entity.getFileResponse().size);
    }

    @Test
    public void refusedUploadFails() throws Exception {
        // The first upload leaves a token in the provider, so the second upload runs with a token
        // the server no longer holds.
        upload();
        server.store.getJSONObject("upload").getJSONObject("tokens").clear(); // the cached token is no longer known
        // Emptied so that the assertion below sees only what the failed upload posted.
        posted.clear();
        FileEntity entity = upload();
        assertEquals("文件上传失败", result);
        assertEquals(3, entity.getUploadState());
        assertEquals(List.of(entity), posted);
    }
}
