package com.lormero.forum.powerfusearch.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnenor.ActivityPowerfulSearchBinding;
import com.lormero.forum.TestApp;
import com.lormero.forum.activity.Chat.RadarActivity;
import com.lormero.forum.common.appurl.AppHost;
import com.lormero.forum.js.AndroidJsUtil;
import com.lormero.forum.util.BaseSettingUtils;
import com.lormero.forum.wedgit.Custom2btnDialog;
import com.lormero.forum.wedgit.LoadingView;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Proxy;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PowerfulSearchActivityTest {

    private StubServer server;
    private ActivityController<PowerfulSearchActivity> controller;

    @Before
    public void setUp() throws Exception {
        server = TestApp.server();
    }

    @After
    public void tearDown() {
        controller.destroy();
        server.stop();
    }

    private PowerfulSearchActivity open(Intent intent) {
        controller = Robolectric.buildActivity(PowerfulSearchActivity.class, intent).setup();
        return controller.get();
    }

    private static Intent link(String query) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("lormero://powerfulsearch" + query));
    }

    private static ShadowWebView web(PowerfulSearchActivity activity) {
        return shadowOf((WebView) activity.getBinding().webLayout.getChildAt(0));
    }

    private static String page(String keyword) {
        return SpUtils.getInstance().getString(AppHost.KEY, null) + "search/page?keyword=" + URLEncoder.encode(keyword, StandardCharsets.UTF_8);
    }

    private static String labels(PowerfulSearchActivity activity) {
        ViewGroup history = activity.getBinding().ftlHistory;
        StringBuilder labels = new StringBuilder();
        for (int i = 0; i < history.getChildCount(); i++) {
            labels.append(((TextView) history.getChildAt(i)).getText()).append(' ');
        }
        return labels.toString().trim();
    }

    private static void save(String... keywords) {
        for (String keyword : keywords) {
            DbUtil.getSearchHistoryHelper().saveOrUpdate(new SearchHistoryItemEntity(null, keyword));
        }
    }

    private static WebResourceRequest request(String url) {
        return (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (proxy, method, args) -> Uri.parse(url));
    }

    @Test
    public void keywordLinkFetchesSettingsLoadsTheSearchPageAndPutsTheKeywordFirstInHistory() throws Exception {
        save("日出");
        PowerfulSearchActivity activity = open(link("?keyword=爬山"));
        ShadowWebView web = web(activity);
        TestApp.idleUntil(() -> web.getLastLoadedUrl() != null && labels(activity).equals("爬山 日出"));
        assertEquals(page("爬山"), web.getLastLoadedUrl());
        assertEquals(page("爬山"), web.getLastAdditionalHttpHeaders().get("Referer"));
        assertEquals(View.VISIBLE, activity.getBinding().webLayout.getVisibility());

        web.getWebViewClient().onPageFinished((WebView) activity.getBinding().webLayout.getChildAt(0), page("爬山"));
        assertEquals(AndroidJsUtil.getAndroidJs(activity), web.getLastEvaluatedJavascript());
        web.getLastEvaluatedJavascriptCallback().onReceiveValue(null);
        assertEquals("if(typeof(QFH5ready) != \"undefined\"){QFH5ready();}", web.getLastEvaluatedJavascript());
    }

    @Test
    public void emptySearchSearchesTheHintOrAsksForText() throws Exception {
        PowerfulSearchActivity activity = open(new Intent().putExtra("hint", "日出"));
        activity.getBinding().searchForumBar.getSearchEditText().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestApp.idleUntil(() -> web(activity).getLastLoadedUrl() != null);
        assertEquals(page("日出"), web(activity).getLastLoadedUrl());
        assertEquals("日出", activity.getBinding().searchForumBar.getSearchText());
        controller.destroy();

        PowerfulSearchActivity plain = open(new Intent());
        plain.getBinding().searchForumBar.getSearchEditText().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入搜索内容……", ShadowToast.getTextOfLatestToast());
        assertNull(web(plain).getLastLoadedUrl());
    }

    @Test
    public void historyLabelSearchesItsKeywordClearingReturnsAndDeleteAllEmptiesIt() throws Exception {
        save("日出", "面馆");
        BaseSettingUtils.getInstance().getDataWithObserver(got -> {
        });
        TestApp.idleUntil(() -> BaseSettingUtils.getInstance().getSearch_Url() != null);
        PowerfulSearchActivity activity = open(new Intent());
        ActivityPowerfulSearchBinding binding = activity.getBinding();
        TestApp.idleUntil(() -> labels(activity).equals("面馆 日出"));

        binding.ftlHistory.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(page("日出"), web(activity).getLastLoadedUrl());
        TestApp.idleUntil(() -> labels(activity).equals("日出 面馆"));

        binding.searchForumBar.getChildAt(2).performClick();
        assertEquals(View.VISIBLE, binding.scrollview.getVisibility());
        assertEquals(View.GONE, binding.webLayout.getVisibility());
        assertTrue(web(activity).wasClearHistoryCalled());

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
        TestApp.idleUntil(() -> list.getAdapter().getItemCount() == 4);
        assertEquals("搜索趋势  4件待更新", activity.getBinding().tvTopSearchText.getText().toString());
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(RadarActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.getBinding().llTopSearchHeader.performClick();
        assertEquals(SpUtils.getInstance().getString(AppHost.KEY, null) + "search/trend", shadowOf(activity).getNextStartedActivity().getDataString());

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        TestApp.idleUntil(() -> web(activity).getLastLoadedUrl() != null);
        assertEquals(page("爬山"), web(activity).getLastLoadedUrl());
    }

    @Test
    public void pageLinksDialAndOpenAppLinksInTheApp() throws Exception {
        PowerfulSearchActivity activity = open(link("?keyword=爬山"));
        TestApp.idleUntil(() -> web(activity).getLastLoadedUrl() != null);
        WebView view = (WebView) activity.getBinding().webLayout.getChildAt(0);
        WebViewClient client = web(activity).getWebViewClient();

        assertTrue(client.shouldOverrideUrlLoading(view, request("tel:10086")));
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:10086", dial.getDataString());

        assertTrue(client.shouldOverrideUrlLoading(view, request("lormero://radar")));
        assertEquals(RadarActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutNetworkTheFailedViewRetriesOnTap() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        PowerfulSearchActivity activity = open(link("?keyword=爬山"));
        ViewGroup content = activity.findViewById(android.R.id.content);
        LoadingView loading = (LoadingView) content.getChildAt(content.getChildCount() - 1);
        assertTrue(loading.isShowFail());
        assertNull(web(activity).getLastLoadedUrl());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        loading.performClick();
        TestApp.idleUntil(() -> web(activity).getLastLoadedUrl() != null);
        assertEquals(page("爬山"), web(activity).getLastLoadedUrl());
        assertFalse(loading.isShowFail());
    }
}
