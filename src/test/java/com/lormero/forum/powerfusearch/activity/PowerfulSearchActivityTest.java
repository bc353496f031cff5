/*
 * Robolectric tests of the search screen, each against a fresh stub server. A test opens the
 * activity from an intent or a lormero link, reads the first child of webLayout through
 * ShadowWebView, and calls the page bridge object directly. Replies to the page are read back
 * either from the last evaluated script or from the last loaded javascript: URL. Search history
 * lives in the DbUtil table. The expected page address is built from the host stored under
 * AppHost.KEY, and tearDown destroys the last activity that open() built.
 */
package com.lormero.forum.powerfusearch.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalnenor.ActivityPowerfulSearchBinding;
import com.lormero.forum.R;
import com.lormero.forum.TestApp;
import com.lormero.forum.activity.Chat.RadarActivity;
import com.lormero.forum.activity.LoginActivity;
import com.lormero.forum.activity.Pai.PaiPublishActivity;
import com.lormero.forum.common.appurl.AppHost;
import com.lormero.forum.js.AndroidJsUtil;
import com.lormero.forum.js.WebAppInterface;
import com.lormero.forum.util.BaseSettingUtils;
import com.lormero.forum.wedgit.Custom2btnDialog;
import com.lormero.forum.wedgit.LoadingView;
import com.lormero.forum.wedgit.dialog.CusShareDialog;
import com.wangjing.qfwebview.custom.CustomWebview;
import com.wangjing.dbhelper.DbUtil;
import com.wangjing.dbhelper.model.SearchHistoryItemEntity;
import com.wangjing.utilslibrary.sharedpreferences.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PowerfulSearchActivityTest {

    private StubServer server;
    /**
     * Holds whichever controller open() built last. A test that opens twice destroys the first
     * itself.
     */
    private ActivityController<PowerfulSearchActivity> controller;

    @Before
    public void setUp() throws Exception {
        server = TestApp.server();
    }

    @After
    public void tearDown() {
        // Each test here calls open(), so the controller is set by the time tearDown runs.
        controller.destroy();
        server.stop();
    }

    private PowerfulSearchActivity open(Intent intent) {
        controller = Robolectric.buildActivity(PowerfulSearchActivity.class, intent).setup();
        return controller.get();
    }

    /**
     * The query is appended to the powerfulsearch host, for example "?keyword=爬山".
     */
    private static Intent link(String query) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("lormero://powerfulsearch" + query));
    }

    /**
     * The WebView is read as the first child of webLayout.
     */
    private static ShadowWebView web(PowerfulSearchActivity activity) {
        return shadowOf((WebView) activity.getBinding().webLayout.getChildAt(0));
    }

    /** The bridge the page calls as QFH5. */
    private static WebAppInterface bridge(PowerfulSearchActivity activity) {
        return (WebAppInterface) web(activity).getJavascriptInterface("QFH5");
    }

    /** The JSON of the answer that a page function call (fn(status,json)) or a javascript: link carries. */
    private static JSONObject answer(String js, String call) {
        // Takes everything after the prefix up to the last closing brace. For example,
        // "onShared(0,{\"error\":\"x\"})" with "onShared(0," yields {"error":"x"}, dropping the
        // trailing ")" or ");".
        assertTrue(js, js.startsWith(call));
        return JSON.parseObject(js.substring(call.length(), js.lastIndexOf('}') + 1));
    }

    private static String page(String keyword) {
        // Builds the stored host plus "search/page?keyword=" plus the keyword URL-encoded as
        // UTF-8.
        return SpUtils.getInstance().getString(AppHost.KEY, null) + "search/page?keyword=" + URLEncoder.encode(keyword, StandardCharsets.UTF_8);
    }

    private static String labels(PowerfulSearchActivity activity) {
        // Joins the history labels with single spaces in display order, which the tests expect
        // newest first.
        ViewGroup history = activity.getBinding().ftlHistory;
        StringBuilder labels = new StringBuilder();
        for (int i = 0; i < history.getChildCount(); i++) {
            labels.append(((TextView) history.getChildAt(i)).getText()).append(' ');
        }
        return labels.toString().trim();
    }

    private static void save(String... keywords) {
        for (String keyword : keywords) {
            // Saved with a null id, one row per keyword.
            DbUtil.getSearchHistoryHelper().saveOrUpdate(new SearchHistoryItemEntity(null, keyword));
        }
    }

    private static WebResourceRequest request(String url) {
        // The handler answers every interface method with the same parsed Uri, which is what
        // getUrl() needs.
        return (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (proxy, method, args) -> Uri.parse(url));
    }

    @Test
    public void keywordLinkFetchesSettingsLoadsTheSearchPageAndPutsTheKeywordFirstInHistory() throws Exception {
        save("日出");
        PowerfulSearchActivity activity = open(link("?keyword=爬山"));
        ShadowWebView web = web(activity);
        // Waits for both the page load and the history update, because they arrive separately. The
        // keyword from the link is placed before the older "日出".
        TestApp.idleUntil(() -> web.getLastLoadedUrl() != null && labels(activity).equals("爬山 日出"));
        assertEquals(page("爬山"), web.getLastLoadedUrl());
        // The page address is also sent as the Referer header.
        assertEquals(page("爬山"), web.getLastAdditionalHttpHeaders().get("Referer"));
        assertEquals(View.VISIBLE, activity.getBinding().webLayout.getVisibility());

        // Finishing the page injects the bridge script. Running its callback with null then
        // triggers the QFH5ready guard call.
        web.getWebViewClient().onPageFinished((WebView) activity.getBinding().webLayout.getChildAt(0), page("爬山"));
        assertEquals(AndroidJsUtil.getAndroidJs(activity), web.getLastEvaluatedJavascript());
        web.getLastEvaluatedJavascriptCallback().onReceiveValue(null);
        assertEquals("if(typeof(QFH5ready) != \"undefined\"){QFH5ready();}", web.getLastEvaluatedJavascript());
    }

    @Test
    public void emptySearchSearchesTheHintOrAsksForText() throws Exception {
        // With an empty search box, the "hint" extra becomes the keyword and is also written into
        // the box.
        PowerfulSearchActivity activity = open(new Intent().putExtra("hint", "日出"));
        activity.getBinding().searchForumBar.getSearchEditText().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestApp.idleUntil(() -> web(activity).getLastLoadedUrl() != null);
        assertEquals(page("日出"), web(activity).getLastLoadedUrl());
        assertEquals("日出", activity.getBinding().searchForumBar.getSearchText());
        // The first activity is destroyed here because open() replaces the controller and tearDown
        // destroys only the second.
        controller.destroy();

        PowerfulSearchActivity plain = open(new Intent());
        plain.getBinding().searchForumBar.getSearchEditText().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Flushes the main looper so the toast is posted. No page is loaded.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入搜索内容……", ShadowToast.getTextOfLatestToast());
        assertNull(web(plain).getLastLoadedUrl());
    }

    @Test
    public void historyLabelSearchesItsKeywordClearingReturnsAndDeleteAllEmptiesIt() throws Exception {
        save("日出", "面馆");
        // Fetches base settings with an empty observer and waits for the search URL, so it is
        // known before the activity opens.
        BaseSettingUtils.getInstance().getDataWithObserver(got -> {
        });
        TestApp.idleUntil(() -> BaseSettingUtils.getInstance().getSearch_Url() != null);
        PowerfulSearchActivity activity = open(new Intent());
        ActivityPowerfulSearchBinding binding = activity.getBinding();
        // "面馆" was saved last and is listed first.
        TestApp.idleUntil(() -> labels(activity).equals("面馆 日出"));

        // Tapping the second label searches "日出" and moves it to the front.
        binding.ftlHistory.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(page("日出"), web(activity).getLastLoadedUrl());
        TestApp.idleUntil(() -> labels(activity).equals("日出 面馆"));

        // The search bar's child at index 2 clears the search. This brings back the history scroll
        // view, hides the web layout and clears the web history.
        binding.searchForumBar.getChildAt(2).performClick();
        assertEquals(View.VISIBLE, binding.scrollview.getVisibility());
        assertEquals(View.GONE, binding.webLayout.getVisibility());
        assertTrue(web(activity).wasClearHistoryCalled());

        // Deleting all history asks for confirmation through a two-button dialog whose OK button
        // does the clearing.
        binding.tvDeleteHistory.performClick();
        ((Custom2btnDialog) ShadowDialog.getLatestDialog()).getOkButton().performClick();
        TestApp.idleUntil(() -> binding.ftlHistory.getChildCount() == 0);
        assertEquals(View.GONE, binding.llHistory.getVisibility());
        assertTrue(DbUtil.getSearchHistoryHelper().queryAll().isEmpty());
    }

    @Test
    public void topSearchesSearchTheirKeywordOrOpenTheirLink() throws Exception {
        PowerfulSearchActivity activity = open(new Intent());
        RecyclerView list = activity.getBinding().rlvTopSearch;
        // The stub serves four top searches, and the header text shows that count.
        TestApp.idleUntil(() -> list.getAdapter().getItemCount() == 4);
        assertEquals("搜索趋势  4件待更新", activity.getBinding().tvTopSearchText.getText().toString());
        // Explicit layout makes the rows bind so their holders can be clicked.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);

        // Item 1 carries a link and opens RadarActivity. The header opens the "search/trend"
        // address.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(RadarActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.getBinding().llTopSearchHeader.performClick();
        assertEquals(SpUtils.getInstance().getString(AppHost.KEY, null) + "search/trend", shadowOf(activity).getNextStartedActivity().getDataString());

        // Item 0 carries a keyword and loads the search page for "爬山".
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        TestApp.idleUntil(() -> web(activity).getLastLoadedUrl() != null);
        assertEquals(page("爬山"), web(activity).getLastLoadedUrl());
    }

    @Test
    public void withoutTopSearchesTheHeaderStaysHidden() throws Exception {
        // Empties the stub's top list so the reply has no items.
        server.store.getJSONObject("search").getJSONArray("top").clear();
        PowerfulSearchActivity activity;
        boolean[] listed = {false};
        // The observer is registered before the lock is released, so the onChanged from the empty
        // reply cannot be missed.
        synchronized (server.store) { // the server answers once the list is watched
            activity = open(new Intent());
            activity.getBinding().rlvTopSearch.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    listed[0] = true;
                }
            });
        }
        TestApp.idleUntil(() -> listed[0]);
        // An empty list leaves the header hidden.
        assertEquals(View.GONE, activity.getBinding().llTopSearchHeader.getVisibility());
    }

    @Test
    public void pageLinksDialAndOpenAppLinksInTheApp() throws Exception {
        PowerfulSearchActivity activity = open(link("?keyword=爬山"));
        TestApp.idleUntil(() -> web(activity).getLastLoadedUrl() != null);
        WebView view = (WebView) activity.getBinding().webLayout.getChildAt(0);
        WebViewClient client = web(activity).getWebViewClient();

        // A tel: link is handled in the app and turned into an ACTION_DIAL intent with the same
        // data.
        assertTrue(client.shouldOverrideUrlLoading(view, request("tel:10086")));
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:10086", dial.getDataString());

        // A link in the app's own scheme is also handled and opens the matching screen.
        assertTrue(client.shouldOverrideUrlLoading(view, request("lormero://radar")));
        assertEquals(RadarActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutNetworkTheFailedViewRetriesOnTap() throws Exception {
        // The current network is kept so it can be restored. Setting it to null makes the activity
        // open offline.
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        PowerfulSearchActivity activity = open(link("?keyword=爬山"));
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The LoadingView is read as the last child of the content frame.
        LoadingView loading = (LoadingView) content.getChildAt(content.getChildCount() - 1);
        assertTrue(loading.isShowFail());
        assertNull(web(activity).getLastLoadedUrl());

        // With the network back, tapping the failed view retries and loads the page, and the
        // failure state clears.
        shadowOf(connectivity).setActiveNetworkInfo(network);
        loading.performClick();
        TestApp.idleUntil(() -> web(activity).getLastLoadedUrl() != null);
        assertEquals(page("爬山"), web(activity).getLastLoadedUrl());
        assertFalse(loading.isShowFail());
    }

    @Test
    public void shareInfoFromThePageIsWhatTheShareDialogAndPlatformsShare() throws Exception {
        PowerfulSearchActivity activity = open(link("?keyword=爬山"));
        TestApp.idleUntil(() -> web(activity).getLastLoadedUrl() != null);
        WebAppInterface bridge = bridge(activity);
        // The last argument names the page function that receives share results.
        bridge.setShareInfo("晚霞", "", "http://127.0.0.1/share", "好看", 1, "", "onShared");
        bridge.openShareDialog();
        CusShareDialog dialog = (CusShareDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The system share starts a chooser whose inner intent's text is the title, a newline,
        // then the link.
        dialog.findViewById(R.id.tv_share_system).performClick();
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("晚霞\nhttp://127.0.0.1/share", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        // Platform 2 replies after a delay with status 0 and an error saying the required package
        // is not installed, hence the 500 ms idle.
        bridge.openShare(2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("onShared(0,{\"error\":\"未安装com.tencent.mm\"})", web(activity).getLastEvaluatedJavascript());
        // Platform 7 is answered without idling, with a platform error.
        bridge.openShare(7);
        assertEquals("分享平台错误，platforum:0不存在", answer(web(activity).getLastEvaluatedJavascript(), "onShared(0,").getString("error"));
    }

    @Test
    public void locationRequestAnswersThePagesMethodWithTheFix() throws Exception {
        // Location permission is granted up front so the request is not blocked. The reply arrives
        // as a loaded "javascript:QF.<name>(" URL with ret "1" and the fix in data.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        PowerfulSearchActivity activity = open(new Intent());
        bridge(activity).getLocation("onLocation");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        JSONObject answer = answer(web(activity).getLastLoadedUrl(), "javascript:QF.onLocation(");
        assertEquals("1", answer.getString("ret"));
        JSONObject fix = answer.getJSONObject("data");
        assertEquals("30.26", fix.getString("lat"));
        assertEquals("120.15", fix.getString("lon"));
        assertEquals(activity.getString(R.string.location_address), fix.getString("address"));
    }

    @Test
    public void locationRequestAfterLeavingAndReturningIsAnswered() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        PowerfulSearchActivity activity = open(new Intent());
        bridge(activity).getLocation("onLocation");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // Runs the activity through a full pause, stop, restart, start and resume cycle before
        // asking again.
        controller.pause().stop().restart().start().resume();
        bridge(activity).getLocation("onAgain");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals("1", answer(web(activity).getLastLoadedUrl(), "javascript:QF.onAgain(").getString("ret"));
    }

    @Test
    public void signInRequestSignedOutFailsThenSigningInReloadsTheSearch() throws Exception {
        PowerfulSearchActivity activity = open(link("?keyword=爬山"));
        TestApp.idleUntil(() -> web(activity).getLastLoadedUrl() != null);
        // While signed out, the login request replies with failure through a loaded javascript:
        // URL and also starts LoginActivity.
        bridge(activity).login("onLogin");
        assertEquals("javascript:onLogin(0,{\"error\":\"登录失败\"});", web(activity).getLastLoadedUrl());

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        // Signing in with the stub account and waiting for LoginActivity to finish makes the
        // search screen reload the page for "爬山".
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        ((EditText) login.findViewById(R.id.et_username)).setText("alice");
        ((EditText) login.findViewById(R.id.et_password)).setText("alice123");
        login.findViewById(R.id.btn_login).performClick();
        TestApp.idleUntil(login::isFinishing);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(page("爬山"), web(activity).getLastLoadedUrl());
    }

    @Test
    public void billingAnswersThePageUnpaidAndRequestsOfAnotherPageAreIgnored() throws Exception {
        PowerfulSearchActivity activity = open(new Intent());
        // A bridge built around a different webview tagged "other" must not answer on the
        // activity's own webview.
        CustomWebview other = new CustomWebview(activity);
        other.setTag("other");
        new WebAppInterface(activity, other, true, 0).pay(5, "onPaid");
        assertNull(web(activity).getLastEvaluatedJavascript());

        // The activity's own bridge replies with code 6001 and an unpaid error.
        bridge(activity).pay(5, "onPaid");
        assertEquals("onPaid(6001,{\"error\":\"未支付\"})", web(activity).getLastEvaluatedJavascript());
    }

    @Test
    public void threadRequestOpensThePublishScreenWhoseOutcomeAnswersThePage() throws Exception {
        PowerfulSearchActivity activity = open(new Intent());
        // Asking to post opens PaiPublishActivity. In its form, child 1 is the title field and
        // child 2 the submit control.
        bridge(activity).postThread(7, "onThread");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PaiPublishActivity.class.getName(), intent.getComponent().getClassName());
        PaiPublishActivity publish = Robolectric.buildActivity(PaiPublishActivity.class, intent).setup().get();
        ViewGroup form = (ViewGroup) ((ViewGroup) publish.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(1)).setText("湖边夜跑");

        // Submitting while signed out answers the page with status 2 and shows a sign-in toast.
        form.getChildAt(2).performClick();
        TestApp.idleUntil(() -> web(activity).getLastEvaluatedJavascript() != null);
        assertEquals("onThread(2,{\"error\":\"帖子发布失败\"})", web(activity).getLastEvaluatedJavascript());
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());

        // After signing in, a second submit finishes the publish screen and answers status 1. The
        // reply carries the stub's tid, the fid 7 passed in, the title and the uid.
        TestApp.signIn(server, 1);
        form.getChildAt(2).performClick();
        TestApp.idleUntil(publish::isFinishing);
        JSONObject thread = answer(web(activity).getLastEvaluatedJavascript(), "onThread(1,");
        assertEquals("103", thread.getString("tid"));
        assertEquals("7", thread.getString("fid"));
        assertEquals("湖边夜跑", thread.getString("title"));
        assertEquals("1", thread.getString("uid"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void uploadRequestAnswersThePictureAddressAndSaveImageSavesItIntoTheAlbum() throws Exception {
        TestApp.signIn(server, 1);
        PowerfulSearchActivity activity = open(new Intent());
        File png = new File(activity.getCacheDir(), "picked.png");
        Bitmap bitmap = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The upload request starts a picker for a result. Feeding back the PNG's file Uri lets
        // the upload run against the stub server.
        bridge(activity).uploadImage("onUploaded");
        shadowOf(Looper.getMainLooper()).idle();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        TestApp.idleUntil(() -> web(activity).getLastEvaluatedJavascript() != null);
        String js = web(activity).getLastEvaluatedJavascript();
        // A successful reply has status 1 and a URL list served by the stub's file endpoint.
        assertTrue(js, js.startsWith("onUploaded(1,") && js.contains("qiniu/file?name="));

        ByteArrayOutputStream album = new ByteArrayOutputStream();
        // Captures the bytes written to the images URI ending in "/1", which is where the saved
        // picture is expected.
        shadowOf(activity.getContentResolver()).registerOutputStream(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), album);
        // Takes the first URL from the JSON array in the reply.
        String url = JSON.parseArray(js.substring(js.indexOf('['), js.lastIndexOf(']') + 1)).getString(0);
        bridge(activity).saveImage(url);
        TestApp.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("图片保存成功", ShadowToast.getTextOfLatestToast());
        Bitmap saved = BitmapFactory.decodeByteArray(album.toByteArray(), 0, album.size());
        // The saved bytes decode back to the 30 by 20 source.
        assertEquals(30, saved.getWidth());
        assertEquals(20, saved.getHeight());

        // An altered URL fails. The wait ends once the toast text differs from the success
        // message.
        bridge(activity).saveImage(url + "x");
        TestApp.idleUntil(() -> !"图片保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("图片保存失败", ShadowToast.getTextOfLatestToast());
    }
}
