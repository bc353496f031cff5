/*
 * Drives the nearby feed for a side against a stub server whose store holds pai entries, likers
 * and replies as JSON that the tests read back. Each test opens side 1 at a fixed position and
 * waits for four entries. It then works on rows through the RecyclerView's holders, idling the
 * main looper so posted work and animations run. The tests cover reloading on new intents and on
 * failure, liking and unliking, replying, the share sheet, the detail page, copying, deleting,
 * publishing pictures and a place through the publish and chooser screens, and a like from the
 * follow feed. Sign-in goes through TestApp, and signInBound adds the bound phone that replying
 * and publishing need.
 */
package com.lormero.forum.activity.Pai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.baidu.location.LocationClient;
import com.alibaba.fastjson.JSONObject;
import com.lormero.forum.R;
import com.lormero.forum.TestApp;
import com.lormero.forum.activity.LoginActivity;
import com.lormero.forum.activity.infoflowmodule.InfoFlowFollowAdapter;
import com.lormero.forum.activity.infoflowmodule.InfoFlowFollowViewHolder;
import com.lormero.forum.activity.infoflowmodule.delegateadapter.PaiDelegateAdapter;
import com.lormero.forum.entity.follow.InfoFollowEntity;
import com.lormero.forum.entity.infoflowmodule.InfoFlowPaiEntity;
import com.lormero.forum.fragment.pai.listener.OnFollowLikeClickListener;
import com.lormero.forum.wedgit.Custom2btnDialog;
import com.lormero.forum.wedgit.LoadingView;
import com.lormero.forum.wedgit.PaiNewReplyView;
import com.lormero.forum.wedgit.dialog.CusShareDialog;
import com.wangjing.dbhelper.model.UserDataEntity;
import com.wangjing.dbhelper.utils.UserDataUtils;
import com.wangjing.utilslibrary.FastClickUtils;
import com.wangjing.utilslibrary.sharedpreferences.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class Pai_NearDynamicActivityTest {

    private StubServer server;
    private ActivityController<Pai_NearDynamicActivity> controller;

    @Before
    public void setUp() throws Exception {
        server = TestApp.server();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // the last tap's time outlives each test, while the clock starts again
        ReflectionHelpers.setStaticField(FastClickUtils.class, "lastClickTime", -1000L);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * With IS_NEED_LOCATE false, the feed uses the given 30.26,120.15 rather than locating. The
     * side id chooses which entries the stub returns.
     */
    private static Intent near(int side) {
        return new Intent(RuntimeEnvironment.getApplication(), Pai_NearDynamicActivity.class)
                .putExtra(Pai_NearDynamicActivity.SIDE_ID, side).putExtra(Pai_NearDynamicActivity.IS_NEED_LOCATE, false)
                .putExtra(Pai_NearDynamicActivity.LATITUDE, "30.26").putExtra(Pai_NearDynamicActivity.LONGITUDE, "120.15");
    }

    /** Side 1's feed, both pages in. */
    private Pai_NearDynamicActivity open() throws InterruptedException {
        // The ADDRESS extra becomes the title shown in tv_name.
        controller = Robolectric.buildActivity(Pai_NearDynamicActivity.class, near(1).putExtra(Pai_NearDynamicActivity.ADDRESS, "西湖边")).setup();
        Pai_NearDynamicActivity activity = controller.get();
        // Four entries mean both pages have arrived, ids 201 to 204.
        TestApp.idleUntil(() -> feed(activity).size() == 4);
        return activity;
    }

    private static List<InfoFlowPaiEntity> feed(Pai_NearDynamicActivity activity) {
        // getData answers the adapter's list, so the entries read here reflect the screen's later
        // updates to them.
        return ((PaiDelegateAdapter) activity.recyclerView.getRecycleView().getAdapter()).getData();
    }

    private static View item(Pai_NearDynamicActivity activity, int position, int id) {
        // Idling first lets pending layout from clicks or data changes run, so the holder exists
        // before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.recyclerView.getRecycleView().findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static LoadingView loadingView(Pai_NearDynamicActivity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The LoadingView is read as the last child added to the content frame.
        return (LoadingView) content.getChildAt(content.getChildCount() - 1);
    }

    private static String text(LoadingView view) {
        // The message is the second child of the LoadingView's first child. This path depends on
        // that view's layout.
        return ((TextView) ((ViewGroup) view.getChildAt(0)).getChildAt(1)).getText().toString();
    }

    private JSONObject pai(int id) {
        // Finds a pai by id in the stub's store. The get call throws if no entry matches, which
        // fails the test.
        return (JSONObject) server.store.getJSONArray("pai").stream().filter(p -> ((JSONObject) p).getIntValue("id") == id).findFirst().get();
    }

    private static void signInBound(StubServer server, int uid) {
        TestApp.signIn(server, uid);
        UserDataEntity user = UserDataUtils.getInstance().getUserDataEntity();
        // The phone marks the account as bound. For example, uid 1 gives 13800000001.
        user.setPhone("1380000000" + uid);
        user.setUsername("alice");
        // loginSuccess stores the edited entity, so the app sees the phone and the username.
        UserDataUtils.getInstance().loginSuccess(user);
    }

    /** Lets the like animation end. */
    private static void animate() {
        // Advancing the main looper by one second lets the like animation finish before the server
        // reply is awaited.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void feedListsTheSideNearestFirstPageByPageAndANewIntentReloads() throws Exception {
        // the device is far away: each page is of the intent's position
        SpUtils.getInstance().putString(LocationClient.LATITUDE, "39.9");
        Pai_NearDynamicActivity activity = open();
        List<Integer> ids = new ArrayList<>();
        feed(activity).forEach(entry -> ids.add(entry.getId()));
        assertEquals(List.of(201, 202, 203, 204), ids);
        assertEquals("西湖边", activity.tv_name.getText().toString());

        // Side 3 has no entries in the stub, so the empty text shows. Without ADDRESS, the title
        // falls back to the default.
        controller.newIntent(near(3));
        TestApp.idleUntil(() -> text(loadingView(activity)).equals(activity.getString(R.string.load_empty)));
        assertTrue(loadingView(activity).isShowLoadingView());
        assertEquals("附近动态", activity.tv_name.getText().toString());

        // asked to locate, with no position given: the device's
        SpUtils.getInstance().putString(LocationClient.LATITUDE, "30.26");
        // Without position or IS_NEED_LOCATE extras, the screen locates, here from the 30.26 just
        // stored.
        controller.newIntent(new Intent(activity, Pai_NearDynamicActivity.class).putExtra(Pai_NearDynamicActivity.SIDE_ID, 1));
        TestApp.idleUntil(() -> feed(activity).size() == 4);
        assertEquals(201, feed(activity).get(0).getId());

        // With the server stopped, the reload fails and the loading view shows its failure state.
        server.stop();
        controller.newIntent(near(1));
        TestApp.idleUntil(() -> loadingView(activity).isShowFail());
        assertTrue(loadingView(activity).isShowFail());
    }

    @Test
    public void likeTogglesOnTheServerAndTheEntryShowsTheUserFirst() throws Exception {
        Pai_NearDynamicActivity activity = open();
        // While signed out, a like tap opens login instead of calling the server.
        item(activity, 0, R.id.ll_zan_operation).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        TestApp.signIn(server, 1);
        InfoFlowPaiEntity entry = feed(activity).get(0);
        item(activity, 0, R.id.ll_zan_operation).performClick();
        animate();
        // The count goes from 1 to 2. The stub appends user 1 after the existing liker 2, while
        // the entry's likes list puts user 1 first.
        TestApp.idleUntil(() -> entry.getLike_num() == 2);
        assertEquals(List.of(2, 1), pai(201).getJSONArray("likers"));
        assertEquals(1, entry.getIs_liked());
        assertEquals(1, entry.getLikes().get(0).getUser_id());
        assertEquals("2", ((TextView) item(activity, 0, R.id.tv_zan)).getText().toString());

        item(activity, 0, R.id.ll_zan_operation).performClick();
        animate();
        TestApp.idleUntil(() -> entry.getLike_num() == 1);
        // Unliking removes user 1 both on the server and from the entry, leaving only user 2.
        assertEquals(List.of(2), pai(201).getJSONArray("likers"));
        assertEquals(2, entry.getLikes().get(0).getUser_id());
        assertEquals(1, entry.getLikes().size());

        // liked again, its likers not listed: the unlike still counts
        item(activity, 0, R.id.ll_zan_operation).performClick();
        animate();
        TestApp.idleUntil(() -> entry.getLike_num() == 2);
        // With likes null, the unlike must still reach the server and lower the count from 2 to 1.
        entry.setLikes(null);
        item(activity, 0, R.id.ll_zan_operation).performClick();
        animate();
        TestApp.idleUntil(() -> entry.getLike_num() == 1);
        assertEquals(List.of(2), pai(201).getJSONArray("likers"));
    }

    @Test
    public void aPostedReplyComesFirstAndIsCounted() throws Exception {
        TestApp.signIn(server, 1);
        Pai_NearDynamicActivity activity = open();
        // TestApp.signIn alone binds no phone, so this tap must not open the reply panel.
        item(activity, 0, R.id.tv_reply).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull("no reply without a bound phone", activity.getSupportFragmentManager().findFragmentByTag("PaiNewReplyView"));

        signInBound(server, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        item(activity, 0, R.id.tv_reply).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The reply panel is a fragment added under the tag PaiNewReplyView.
        PaiNewReplyView panel = (PaiNewReplyView) activity.getSupportFragmentManager().findFragmentByTag("PaiNewReplyView");
        ((EditText) panel.getView().findViewById(R.id.et_reply)).setText("同感");
        panel.getView().findViewById(R.id.btn_send).performClick();
        InfoFlowPaiEntity entry = feed(activity).get(0);
        // The reply count goes from 1 to 2. The new reply is placed first, both in the entry and
        // in the store, with the id the server assigned.
        TestApp.idleUntil(() -> entry.getReply_num() == 2);
        assertEquals("同感", entry.getReplies().get(0).getContent());
        // The nickname alice comes from the username set by signInBound.
        assertEquals("alice", entry.getReplies().get(0).getNickname());
        assertEquals("同感", pai(201).getJSONArray("replies").getJSONObject(0).getString("content"));
        assertEquals(entry.getReplies().get(0).getId(), pai(201).getJSONArray("replies").getJSONObject(0).getIntValue("id"));
        assertEquals("2", ((TextView) item(activity, 0, R.id.tv_reply)).getText().toString());
    }

    private static List<String> shareActions() {
        // Collects the share dialog's action titles from the rv_manager grid, in display order.
        ViewGroup grid = ShadowDialog.getLatestDialog().findViewById(R.id.rv_manager);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            titles.add(((TextView) grid.getChildAt(i).findViewById(R.id.text_title)).getText().toString());
        }
        return titles;
    }

    @Test
    public void shareOffersDeleteOnlyForTheAuthorAndTapAndLongPressOpenAndCopy() throws Exception {
        TestApp.signIn(server, 1);
        Pai_NearDynamicActivity activity = open();
        item(activity, 0, R.id.img_share).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof CusShareDialog);
        // Entry 201 belongs to user 1, so delete comes before report. Entry 202 is someone else's
        // and offers report only.
        assertEquals(List.of("删除", "举报"), shareActions());
        ShadowDialog.getLatestDialog().dismiss();
        item(activity, 1, R.id.img_share).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("举报"), shareActions());
        ShadowDialog.getLatestDialog().dismiss();

        ((View) item(activity, 1, R.id.tv_nickname).getParent()).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(PaiDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("202", detail.getStringExtra("id"));

        item(activity, 1, R.id.tv_content).performLongClick();
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0).performClick();
        assertEquals("新开的面馆不错", activity.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());

        item(activity, 0, R.id.img_share).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.rv_manager)).getChildAt(0).findViewById(R.id.icon_share_cus).performClick();
        ((Custom2btnDialog) ShadowDialog.getLatestDialog()).getOkButton().performClick();
        // Deleting 201 leaves three entries, with 202 now first.
        TestApp.idleUntil(() -> feed(activity).size() == 3);
        assertEquals(202, feed(activity).get(0).getId());
    }

    /** A picture file picked in the album, as the picker's uri. */
    private static Uri picture(Activity activity, String name) throws Exception {
        // The file is written to the cache dir so the publish screen reads a real, decodable
        // image.
        File png = new File(activity.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(png)) {
            // A 60 by 40 PNG is enough for the image to be decoded and uploaded.
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(png);
    }

    /** Taps the publish screen's place row and picks the chooser's row at position. */
    private static void choosePlace(PaiPublishActivity publish, View row, int position) throws Exception {
        row.performClick();
        // The place row launches the chooser for a result, so its intent is taken from that list.
        Intent intent = shadowOf(publish).getNextStartedActivityForResult().intent;
        PaiPublishChoosePoiActivity chooser = Robolectric.buildActivity(PaiPublishChoosePoiActivity.class, intent).setup().get();
        RecyclerView places = chooser.findViewById(R.id.choosepoi_recyclerView);
        TestApp.idleUntil(() -> places.getAdapter().getItemCount() > 1);
        places.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        places.layout(0, 0, 720, 1280);
        places.findViewHolderForAdapterPosition(position).itemView.performClick();
        // The two activities are not linked in the test, so the chooser's result code and intent
        // are delivered to publish by hand.
        shadowOf(publish).receiveResult(intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
    }

    @Test
    public void aTapPublishesPicturesAndAPlaceInTheFeedAndALongPressAsksForTextOnly() throws Exception {
        Pai_NearDynamicActivity activity = open();
        activity.rl_pai.performClick();
        // Both a tap and a long press need a signed-in user, or login opens instead.
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.rl_pai.performLongClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        signInBound(server, 1);
        // a press held past the long press: the text screen alone
        activity.rl_pai.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The up event comes 1000 ms after the down, with a second idled in between. The long
        // press fires, and the release does not count as a tap.
        activity.rl_pai.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idle();
        Intent text = shadowOf(activity).getNextStartedActivity();
        assertEquals(PaiPublishActivity.class.getName(), text.getComponent().getClassName());
        assertTrue(text.getBooleanExtra("long_click_publish_text", false));
        // Only one screen is started, so the held press did not also start the picture flow.
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.rl_pai.performClick();
        PaiPublishActivity publish = Robolectric.buildActivity(PaiPublishActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        // A tap opens publish, which at once asks the album for pictures with ACTION_GET_CONTENT.
        Intent album = shadowOf(publish).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, album.getAction());
        Intent picked = new Intent();
        // The two picked files arrive as ClipData items, as a multi-select picker returns them.
        picked.setClipData(ClipData.newRawUri(null, picture(publish, "a.png")));
        picked.getClipData().addItem(new ClipData.Item(picture(publish, "b.png")));
        shadowOf(publish).receiveResult(album, Activity.RESULT_OK, picked);
        ViewGroup form = (ViewGroup) ((ViewGroup) publish.findViewById(android.R.id.content)).getChildAt(0);
        // The form is read by child index: 1 is the text, 2 the picture grid, 3 the place row and
        // 4 send.
        RecyclerView grid = (RecyclerView) form.getChildAt(2);
        // The grid holds three children once both pictures are in. Both progress bars turning GONE
        // means both uploads ended.
        TestApp.idleUntil(() -> grid.getChildCount() == 3 && grid.getChildAt(0).findViewById(R.id.progressBar).getVisibility() == View.GONE
                && grid.getChildAt(1).findViewById(R.id.progressBar).getVisibility() == View.GONE);

        TextView place = (TextView) form.getChildAt(3);
        choosePlace(publish, place, 2);
        assertEquals("平湖秋月", place.getText().toString());
        // Row 0 is the header, so this pick clears the place and the row shows its default text.
        choosePlace(publish, place, 0);
        assertEquals("显示位置", place.getText().toString());
        // Row 1 is 白堤, which is the place that gets published.
        choosePlace(publish, place, 1);
        ((EditText) form.getChildAt(1)).setText("湖边散步");
        form.getChildAt(4).performClick();
        TestApp.idleUntil(publish::isFinishing);
        // The stub assigns id 207 to the new entry.
        JSONObject entry = pai(207);
        assertEquals("白堤", entry.getString("address"));
        assertEquals(2, entry.getJSONArray("images").size());
        // The published latitude is the chosen place's 30.26.
        assertEquals(30.26, entry.getDoubleValue("latitude"), 0);

        // back in the feed, which reloads: the new entry is nearest, with its pictures
        controller.newIntent(shadowOf(publish).getNextStartedActivity());
        TestApp.idleUntil(() -> !feed(activity).isEmpty() && feed(activity).get(0).getId() == 207);
        assertEquals(2, feed(activity).get(0).getImages().size());
        View first = item(activity, 0, R.id.simpleDraweeView_one);
        // With two pictures, the first cell lays out at 200 by 200.
        assertEquals(200, first.getWidth());
        assertEquals(200, first.getHeight());
    }

    @Test
    public void anEntrysPageShowsItAndItsLikeAndReplyShowInTheFeedRow() throws Exception {
        Pai_NearDynamicActivity activity = open();
        ((View) item(activity, 0, R.id.tv_nickname).getParent()).performClick();
        // Tapping the header starts the detail page, and building it from the started intent
        // brings it up.
        PaiDetailActivity page = Robolectric.buildActivity(PaiDetailActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        TextView content = page.findViewById(R.id.tv_content);
        TestApp.idleUntil(() -> content.getText().length() > 0);
        assertEquals(pai(201).getString("content"), content.getText().toString());
        page.findViewById(R.id.ll_zan_operation).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        signInBound(server, 1);
        page.findViewById(R.id.ll_zan_operation).performClick();
        animate();
        // The page's like count reads 2 once the server has answered.
        TestApp.idleUntil(() -> "2".equals(((TextView) page.findViewById(R.id.tv_zan)).getText().toString()));
        page.findViewById(R.id.tv_reply).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PaiNewReplyView panel = (PaiNewReplyView) page.getSupportFragmentManager().findFragmentByTag("PaiNewReplyView");
        panel.getView().findViewById(R.id.btn_send).performClick();
        // An empty reply is refused with the reply_empty toast.
        assertEquals(page.getString(R.string.reply_empty), ShadowToast.getTextOfLatestToast());
        ((EditText) panel.getView().findViewById(R.id.et_reply)).setText("路过");
        panel.getView().findViewById(R.id.btn_send).performClick();
        TestApp.idleUntil(() -> "2".equals(((TextView) page.findViewById(R.id.tv_reply)).getText().toString()));
        // After the page finishes, the feed row must show the like and the reply made there, so
        // the page's changes reach the feed's entry.
        page.finish();

        InfoFlowPaiEntity entry = feed(activity).get(0);
        assertEquals(List.of(2, 1), pai(201).getJSONArray("likers"));
        assertEquals("2", ((TextView) item(activity, 0, R.id.tv_zan)).getText().toString());
        assertEquals("2", ((TextView) item(activity, 0, R.id.tv_reply)).getText().toString());
        assertEquals("路过", entry.getReplies().get(0).getContent());
    }

    @Test
    public void followFeedForumLikeUpdatesTheAdapterAndShowsTheRedPacketWon() throws Exception {
        TestApp.signIn(server, 1);
        Pai_NearDynamicActivity activity = open();
        // A follow-feed forum item: target 101, target_type 1, three likes, not yet liked by the
        // user.
        InfoFollowEntity entity = JSON.parseObject("{is_like:0,like_num:3,target_id:101,target_type:1,user:{user_id:1},feed:{title:'周末一起去爬山'}}", InfoFollowEntity.class);
        InfoFlowFollowAdapter adapter = new InfoFlowFollowAdapter(entity);
        InfoFlowFollowViewHolder holder = new InfoFlowFollowViewHolder(activity.getLayoutInflater().inflate(R.layout.item_info_flow_pai, null));
        // The listener is called directly, with a holder inflated outside any list, and it updates
        // both adapters.
        new OnFollowLikeClickListener(activity, entity, adapter, (PaiDelegateAdapter) activity.recyclerView.getRecycleView().getAdapter(), holder).onClick(null);
        animate();
        TestApp.idleUntil(() -> adapter.getData().is_like() == 1);
        // The like count goes from 3 to 4.
        assertEquals(4, entity.getLike_num());
        assertEquals("4", ((TextView) holder.getView(R.id.tv_zan)).getText().toString());
        JSONObject thread = server.store.getJSONArray("threads").getJSONObject(0);
        assertEquals(List.of(1), thread.getJSONArray("likers"));
        // The thread's thumb_packets list ends empty, and the dialog shows the amount won.
        assertTrue(thread.getJSONArray("thumb_packets").isEmpty());
        assertEquals("点赞获得红包 0.88 元", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        assertFalse(activity.isFinishing());
    }
}
