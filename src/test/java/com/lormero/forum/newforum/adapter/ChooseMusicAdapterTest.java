/*
 * Replaces the MediaStore authority with a provider whose query always returns one two-row cursor.
 * One row points at a real empty file and one at a missing path. The adapter loads these local
 * songs into a laid-out list, and the test checks the row text formats, the divider on every row
 * but the last, the refusal of the missing file, and that a history load replaces the rows.
 */
package com.lormero.forum.newforum.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lormero.forum.R;
import com.wangjing.dbhelper.DbUtil;
import com.wangjing.dbhelper.model.SongEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChooseMusicAdapterTest {

    /**
     * Reads a row's TextView text by id.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void showsMediaStoreSongsAndRefusesAMissingFile() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // A real file lets the first row pass the adapter's existence check. The second row's
        // "/nowhere/b.mp3" does not exist.
        File file = new File(context.getFilesDir(), "a.mp3");
        assertTrue(file.createNewFile());
        MatrixCursor store = new MatrixCursor(new String[]{"title", "artist", "duration", "_data"});
        // The duration is in milliseconds: 185000 ms is 185 s, which is 3 min 5 s and shows as
        // "03:05".
        store.addRow(new Object[]{"Rain", "Ann", 185000, file.getPath()});
        store.addRow(new Object[]{"Gone", "Bob", 1000, "/nowhere/b.mp3"});
        // query ignores every argument and always returns the same cursor; the other operations do
        // nothing.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            public boolean onCreate() { return true; }
            public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return store; }
            public String getType(Uri uri) { return null; }
            public Uri insert(Uri uri, ContentValues values) { return null; }
            public int delete(Uri uri, String s, String[] a) { return 0; }
            public int update(Uri uri, ContentValues values, String s, String[] a) { return 0; }
        });

        ChooseMusicAdapter adapter = new ChooseMusicAdapter(context);
        List<SongEntity> chosen = new ArrayList<>();
        adapter.setMusicLisener(chosen::add);
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        // Runs after the adapter is attached so the list picks up the two rows on the next layout.
        adapter.updateLocalSongs();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        View first = list.getChildAt(0), last = list.getChildAt(1);
        assertEquals("Rain", text(first, R.id.tv_music_name));
        // The description joins artist and title with a hyphen.
        assertEquals("Ann-Rain", text(first, R.id.tv_music_desc));
        assertEquals("03:05", text(first, R.id.tv_time));
        assertEquals(View.VISIBLE, first.findViewById(R.id.divider).getVisibility());
        assertEquals(View.GONE, last.findViewById(R.id.divider).getVisibility());

        // Clicking the missing file shows the toast and never calls the listener.
        last.performClick();
        assertEquals("该文件已被删除，请选择其他文件", ShadowToast.getTextOfLatestToast());
        assertTrue(chosen.isEmpty());
        // Clicking the existing file hands the listener a SongEntity carrying that path.
        first.performClick();
        assertEquals(file.getPath(), chosen.get(0).getFilePath());

        // After saving the chosen song to the song table, the history load leaves one item instead
        // of two, so it replaces the local rows rather than appending.
        DbUtil.getSongHelper().saveOrUpdate(chosen.get(0));
        adapter.updateHistroySongs();
        assertEquals(1, adapter.getItemCount());
    }
}
