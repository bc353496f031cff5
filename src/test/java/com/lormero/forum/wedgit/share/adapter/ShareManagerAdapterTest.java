/*
 * Drives the share action grid ShareManagerAdapter and the share dialog CusShareDialog inside a
 * Robolectric activity, backed by a stub server whose JSON store the tests read afterwards. grid
 * mounts the adapter as the activity's content and records the what of each handler message in
 * messages. item finds a row by its title text, and tap clicks that row's icon and then drains the
 * main looper. The dialog tests reach the same rows through the dialog window's decor view.
 */
package com.lormero.forum.wedgit.share.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.lormero.forum.MyApplication;
import com.lormero.forum.R;
import com.lormero.forum.TestApp;
import com.lormero.forum.activity.LoginActivity;
import com.lormero.forum.activity.My.SetBakNameActivity;
import com.lormero.forum.entity.webview.LocalShareEntity;
import com.lormero.forum.entity.webview.ShareEntity;
import com.lormero.forum.event.PaiDeleteEvent;
import com.lormero.forum.wedgit.Custom2btnDialog;
import com.lormero.forum.wedgit.dialog.CusShareDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ShareManagerAdapterTest {

    /**
     * Subscriber kept apart from the test so only the delete test receives PaiDeleteEvent. That
     * test registers and unregisters it itself.
     */
    public static class Bus {
        final List<PaiDeleteEvent> deleted = new ArrayList<>();

        public void onEvent(PaiDeleteEvent event) {
            deleted.add(event);
        }
    }

    private StubServer server;
    private AppCompatActivity activity;
    private final List<Integer> messages = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = TestApp.server();
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The action grid as a screen holds it, reporting to a handler of its own. */
    private RecyclerView grid(LocalShareEntity entity, Integer... codes) {
        // The codes are handed to the adapter unchanged and decide which actions it lists. The
        // handler runs on the main looper, so messages fill only as that looper is idled.
        ShareManagerAdapter adapter = new ShareManagerAdapter(activity, new Handler(Looper.getMainLooper(), msg -> messages.add(msg.what)), Arrays.asList(codes));
        adapter.setData(entity);
        RecyclerView grid = new RecyclerView(activity);
        grid.setLayoutManager(new LinearLayoutManager(activity));
        grid.setAdapter(adapter);
        activity.setContentView(grid);
        // Idling lets the layout pass create the item views before item() scans the children.
        ShadowLooper.idleMainLooper();
        return grid;
    }

    private static View item(View grid, int title) {
        // A dialog's decor view holds the rows inside rv_manager, while a view from grid() is
        // itself the RecyclerView. Only attached children are scanned, so an item that is not laid
        // out is reported missing.
        ViewGroup items = grid.findViewById(R.id.rv_manager) != null ? grid.findViewById(R.id.rv_manager) : (ViewGroup) grid;
        for (int i = 0; i < items.getChildCount(); i++) {
            View item = items.getChildAt(i);
            if (((TextView) item.findViewById(R.id.text_title)).getText().toString().equals(grid.getContext().getString(title))) {
                return item;
            }
        }
        // A missing title fails the test. The collect test relies on this: looking up the
        // uncollect label is its check that the label changed.
        throw new AssertionError("no item " + grid.getContext().getString(title));
    }

    private static void tap(View grid, int title) {
        item(grid, title).findViewById(R.id.icon_share_cus).performClick();
        // Runs whatever the click posted to the main looper before the caller asserts.
        ShadowLooper.idleMainLooper();
    }

    private boolean has(String list, String key, int id) {
        // True when any object in the named store array has that int key, for example has("pai",
        // "id", 201) after a successful delete.
        return server.store.getJSONArray(list).stream().anyMatch(o -> ((JSONObject) o).getIntValue(key) == id);
    }

    @Test
    public void copyPutsTheLinkOrTheShareWordOnTheClipboard() {
        CusShareDialog dialog = new CusShareDialog.CusShareBuilder(activity, 3).setHasCopy(true).setHasRefresh(true).build();
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        // The final argument is null here, so copy puts the link on the clipboard. The second
        // showDialog sets it to a word, and that word is copied instead.
        dialog.showDialog(new ShareEntity("0", "页面", "http://forum.test/page", "", "", 3, 1, "", "http://forum.test/page", null, null), null);
        ShadowLooper.idleMainLooper();
        tap(dialog.getWindow().getDecorView(), R.string.forum_copy_url);
        assertEquals("http://forum.test/page", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Copy also closes the dialog, yet it can be shown again below.
        assertFalse(dialog.isShowing());

        dialog.showDialog(new ShareEntity("0", "页面", "http://forum.test/page", "", "", 3, 1, "", "http://forum.test/page", null, "口令"), null);
        ShadowLooper.idleMainLooper();
        tap(dialog.getWindow().getDecorView(), R.string.forum_copy_url);
        assertEquals("口令", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** Delete on the share dialog of the pai entry id, as the pai share button opens it, then confirm. */
    private static void delete(CusShareDialog dialog, int id) {
        // Delete opens a confirmation dialog, and its OK button is what actually sends the
        // request.
        dialog.showDialog(new ShareEntity("" + id, "动态", "http://forum.test/pai", "", "", 1, 0, 0, 1, ""),
                new LocalShareEntity("" + id, "http://forum.test/pai", 1, 0, 0, 0, null), null);
        ShadowLooper.idleMainLooper();
        tap(dialog.getWindow().getDecorView(), R.string.forum_delete);
        ((Custom2btnDialog) ShadowDialog.getLatestDialog()).getOkButton().performClick();
    }

    @Test
    public void deletingAPaiSendsTheRequestAndPostsTheDeletionOnlyForItsAuthor() throws Exception {
        TestApp.signIn(server, 1);
        Bus bus = new Bus();
        MyApplication.getBus().register(bus);
        CusShareDialog dialog = new CusShareDialog.CusShareBuilder(activity, 1).setHasDelete(true).setHasReport(true).build();
        // Signed in as user 1, the attempt on 202 is refused with a toast and posts no event,
        // while 201 below goes through.
        delete(dialog, 202);
        TestApp.idleUntil(() -> ShadowToast.showedToast("只能删除自己的内容"));
        assertTrue(bus.deleted.isEmpty());
        delete(dialog, 201);
        TestApp.idleUntil(() -> !bus.deleted.isEmpty());
        // Unregistered before the asserts, because no tearDown removes this subscriber.
        MyApplication.getBus().unregister(bus);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(201, bus.deleted.get(0).getId());
        assertFalse(has("pai", "id", 201));
        assertTrue(has("pai", "id", 202));
    }

    @Test
    public void collectingAThreadFlipsItsLabelAndItsStateOnTheServer() throws Exception {
        TestApp.signIn(server, 1);
        RecyclerView grid = grid(new LocalShareEntity("101", "", 0, 2, 0, 0, null), 7);
        tap(grid, R.string.forum_collect);
        // Message 7 only shows the request finished. The delayed UI tasks are then run so that the
        // label refresh has happened before item() looks for the new title.
        TestApp.idleUntil(() -> messages.contains(7));
        ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
        item(grid, R.string.forum_uncollect);
        JSONObject thread = (JSONObject) server.store.getJSONArray("threads").get(0);
        // The server side of the flip: user 1 now appears among the thread's collectors.
        assertTrue(thread.getJSONArray("collectors").contains(1));
    }

    @Test
    public void remarkNameOpensItsScreenWithTheOtherUsersName() {
        TestApp.signIn(server, 1);
        LocalShareEntity person = new LocalShareEntity("2", "", 0, 2, 0, 0, null);
        person.setOtherName("bob");
        tap(grid(person, 8), R.string.set_bak_name);
        // Remark name opens its screen without any server call, so the started intent is available
        // right after the tap.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SetBakNameActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("bob", intent.getStringExtra("user_name"));
        assertEquals(2, intent.getIntExtra("user_id", 0));
        assertTrue(intent.getBooleanExtra("first_enter", false));
    }

    @Test
    public void reportOpensSignInWhenSignedOutAndTheReportPageWhenSignedIn() {
        LocalShareEntity pai = new LocalShareEntity("202", "", 1, 2, 0, 0, null);
        pai.setReportBelongId(202);
        pai.setReportUid(2);
        RecyclerView grid = grid(pai, 9);
        tap(grid, R.string.forum_report);
        // Signed out, report goes to LoginActivity. The same grid, once signed in, opens a page
        // whose query carries the report belong id and uid set above.
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        TestApp.signIn(server, 1);
        tap(grid, R.string.forum_report);
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().endsWith("report?type=pai&belong_id=202&uid=2"));
    }

    @Test
    public void savingAVideoIsRefusedWhenItsAuthorTurnedDownloadsOff() {
        TestApp.signIn(server, 1);
        LocalShareEntity video = new LocalShareEntity("203", "", 1, 2, 0, 0, null);
        video.setVideoAllow(0);
        tap(grid(video, 16), R.string.save_to_photo);
        assertEquals("作者已关闭下载功能", ShadowToast.getTextOfLatestToast());
        // The refusal happens before any confirmation dialog or handler message.
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(messages.isEmpty());
    }
}
