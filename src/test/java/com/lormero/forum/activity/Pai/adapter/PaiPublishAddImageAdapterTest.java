/*
 * Robolectric tests for the photo grid on the publish screen. Each test fills the shared files
 * list, builds the adapter over that same list, and lays out a four-column RecyclerView. It then
 * taps or drags cells and checks both the bound cell views and the list contents, because the
 * adapter's deletes, moves and uploads change the list the test holds. The cases cover the
 * trailing add cell, delete buttons, deleting from the preview screen, the upload overlay with
 * resend, and drag or swipe through ChooseImageTouchCallback.
 */
package com.lormero.forum.activity.Pai.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.lormero.forum.R;
import com.lormero.forum.TestApp;
import com.lormero.forum.activity.photo.PhotoAndVideoPreviewActivity;
import com.lormero.forum.entity.pai.PaiPublishTask;
import com.lormero.forum.entity.photo.FileEntity;
import com.lormero.forum.newforum.callback.ChooseImageTouchCallback;
import com.lormero.forum.wedgit.listener.NoDoubleClickListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PaiPublishAddImageAdapterTest {

    private Activity activity;
    /**
     * Shared with the adapter, so paths() reads the adapter's current order. A test may add
     * entities here before calling show(), as the overlay test does with no path arguments.
     */
    private final List<FileEntity> files = new ArrayList<>();
    private PaiPublishAddImageAdapter adapter;
    private RecyclerView grid;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Appends one FileEntity per path, then creates a new adapter and grid each time, so a test
     * calls it once.
     */
    private void show(String... paths) {
        for (String path : paths) {
            FileEntity file = new FileEntity();
            file.setPath(path);
            files.add(file);
        }
        adapter = new PaiPublishAddImageAdapter(activity, files, new PaiPublishTask());
        grid = new RecyclerView(activity);
        grid.setLayoutManager(new GridLayoutManager(activity, 4));
        activity.setContentView(grid);
        grid.setAdapter(adapter);
        layout();
    }

    /**
     * Measures and lays out the grid at exactly 320 by 480 so view holders get bound. Tests call
     * it again after every notify so cell() sees the rebound cells.
     */
    private void layout() {
        grid.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 320, 480);
    }

    /**
     * Throws a NullPointerException when no holder is bound at that position, for example before
     * layout() has run.
     */
    private View cell(int position, int id) {
        return grid.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private List<String> paths() {
        List<String> paths = new ArrayList<>();
        for (FileEntity file : files) paths.add(file.getPath());
        return paths;
    }

    /**
     * With eight files there are nine children, so position 8 is the add cell: it has no delete
     * button, and its photo view fires the add listener. With nine files there are still nine
     * children, and position 8 shows a delete button, so the add cell disappears at nine.
     */
    @Test
    public void addCellShowsOnlyBelowNine() {
        // A one-element array lets the anonymous listener increment the count.
        int[] adds = {0};
        show("1", "2", "3", "4", "5", "6", "7", "8");
        adapter.setAddClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                adds[0]++;
            }
        });
        // The listener is set after show(), so the grid is notified and laid out again to rebind
        // with it.
        adapter.notifyDataSetChanged();
        layout();
        assertEquals(9, grid.getChildCount());
        assertEquals(View.GONE, cell(8, R.id.sdv_del).getVisibility());
        cell(8, R.id.sdv_photo).performClick();
        assertEquals(1, adds[0]);

        // Adds the first entity a second time. Only the count of nine matters here, not the
        // duplicate.
        files.add(files.get(0));
        adapter.notifyDataSetChanged();
        layout();
        assertEquals(9, grid.getChildCount());
        assertEquals(View.VISIBLE, cell(8, R.id.sdv_del).getVisibility());
    }

    /**
     * Deleting at cell 1 removes "B" from the shared list at once.
     */
    @Test
    public void deleteRemovesTheFile() {
        show("A", "B", "C", "D");
        cell(1, R.id.sdv_del).performClick();
        assertEquals(List.of("A", "C", "D"), paths());
        // a second delete before the grid's refresh takes the file tapped
        cell(3, R.id.sdv_del).performClick();
        assertEquals(List.of("A", "C"), paths());
        // After 500 ms of main-looper time and a fresh layout, the grid shows A, C and the add
        // cell. Cell 1 is back at full opacity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        layout();
        assertEquals(3, grid.getChildCount());
        assertEquals(1f, cell(1, R.id.sdv_photo).getAlpha(), 0f);
    }

    /**
     * Tapping the third photo opens the preview at that index.
     */
    @Test
    public void previewDeleteRemovesThatIndex() {
        show("A", "B", "C");
        cell(2, R.id.sdv_photo).performClick();
        cell(2, R.id.sdv_photo).performClick();
        // The double tap started only one preview, so the second read finds nothing.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The preview is built from the captured intent so its delete button acts on the same
        // files list.
        Activity preview = Robolectric.buildActivity(PhotoAndVideoPreviewActivity.class, intent).setup().get();
        TextView index = preview.findViewById(R.id.tv_index);
        assertEquals("3/3", index.getText().toString());

        // Each delete shrinks both the list and the counter: "3/3" becomes "2/2" after "C" goes.
        // Two more deletes empty the list and finish the preview.
        preview.findViewById(R.id.tv_delete).performClick();
        assertEquals(List.of("A", "B"), paths());
        assertEquals("2/2", index.getText().toString());
        preview.findViewById(R.id.tv_delete).performClick();
        preview.findViewById(R.id.tv_delete).performClick();
        assertEquals(List.of(), paths());
        assertEquals(true, preview.isFinishing());
    }

    /**
     * A video entity with upload state 2 and an image with state 3 are added before show(). The
     * video's center icon shows but is not clickable, and tapping the image's icon starts a real
     * upload against the stub server.
     */
    @Test
    public void overlayFollowsUploadAndResendRestartsIt() throws Exception {
        StubServer server = TestApp.server();
        TestApp.signIn(server, 1);
        // A real 60 by 40 PNG gives the upload a readable file.
        File png = new File(activity.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        FileEntity video = new FileEntity(), image = new FileEntity();
        video.setType(2);
        video.setPath("clip.mp4");
        video.setUploadState(2);
        image.setPath(png.getPath());
        image.setUploadState(3);
        files.add(video);
        files.add(image);
        show();
        assertEquals(View.VISIBLE, cell(0, R.id.imv_center).getVisibility());
        assertFalse(cell(0, R.id.imv_center).isClickable());

        cell(1, R.id.imv_center).performClick();
        assertEquals(View.VISIBLE, cell(1, R.id.progressBar).getVisibility());
        // Waits until the stub server's reply moves the image to state 2. After that it has a file
        // response, and both its overlay and its progress bar are gone.
        TestApp.idleUntil(() -> image.getUploadState() == 2);
        server.stop();
        assertNotNull(image.getFileResponse());
        assertEquals(View.GONE, cell(1, R.id.imv_center).getVisibility());
        assertEquals(View.GONE, cell(1, R.id.progressBar).getVisibility());
    }

    /**
     * Position 4 is the add cell, so its movement flags of 0 keep it from being dragged.
     */
    @Test
    public void dragReordersAndSwipeRemoves() {
        show("A", "B", "C", "D");
        ChooseImageTouchCallback callback = new ChooseImageTouchCallback(adapter);
        assertEquals(0, callback.getMovementFlags(grid, grid.findViewHolderForAdapterPosition(4)));
        // Moving 0 onto 3 carries A to the end and shifts the rest up, giving B C D A rather than
        // a swap.
        callback.onMove(grid, grid.findViewHolderForAdapterPosition(0), grid.findViewHolderForAdapterPosition(3));
        assertEquals(List.of("B", "C", "D", "A"), paths());
        layout();
        // Swiping position 1 removes C. The grid then holds three photos and the add cell, four
        // children in all.
        callback.onSwiped(grid.findViewHolderForAdapterPosition(1), ItemTouchHelper.LEFT);
        layout();
        assertEquals(List.of("B", "D", "A"), paths());
        assertEquals(4, grid.getChildCount());
    }
}
