/*
 * Robolectric tests for the place search screen. Typing into the SearchForumBar's field searches
 * for places in the city given by the CURRENT_CITY extra, and the results list shows them with
 * that city's matches first. A tap on a result posts a MapSelectEvent and finishes the screen.
 * Without a city or without text no results are listed, and a toast says why.
 */
package com.lormero.forum.activity.Chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lormero.forum.MyApplication;
import com.lormero.forum.R;
import com.lormero.forum.TestApp;
import com.lormero.forum.wedgit.SearchForumBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MapAddrSearchActivityTest {

    /**
     * city may be null; withoutCityOrTextNothingIsSearched passes null to reach the no-city toast.
     */
    private static MapAddrSearchActivity open(String city) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MapAddrSearchActivity.class).putExtra("CURRENT_CITY", city);
        return Robolectric.buildActivity(MapAddrSearchActivity.class, intent).setup().get();
    }

    @Test
    public void findsPlacesByKeywordCityFirstAndPostsTheTappedOne() throws Exception {
        MapAddrSearchActivity activity = open("杭州市");
        EditText text = ((SearchForumBar) activity.findViewById(R.id.search_forum_Bar)).getSearchEditText();
        // Setting the text alone starts the search; no editor action is sent.
        text.setText("博物馆");
        RecyclerView list = activity.findViewById(R.id.rv_search);
        TestApp.idleUntil(() -> list.getAdapter().getItemCount() > 0);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        // There are two results for 博物馆, with the one in 杭州市 listed before 上海博物馆, which shows that
        // places in the given city come first.
        assertEquals(2, list.getAdapter().getItemCount());
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("浙江省博物馆", ((TextView) first.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("上海博物馆", ((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_name)).getText().toString());

        // Registered only for the tap, reusing BaiduMapActivityTest's event catcher.
        BaiduMapActivityTest.Events events = new BaiduMapActivityTest.Events();
        MyApplication.getBus().register(events);
        first.performClick();
        MyApplication.getBus().unregister(events);
        assertEquals("浙江省博物馆", events.events.get(0).getName());
        assertEquals("浙江省杭州市西湖区孤山路25号", events.events.get(0).getAddress());
        assertEquals(30.2555, events.events.get(0).getLat(), 1e-9);
        assertEquals(120.144, events.events.get(0).getLng(), 1e-9);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutCityOrTextNothingIsSearched() {
        MapAddrSearchActivity activity = open(null);
        EditText text = ((SearchForumBar) activity.findViewById(R.id.search_forum_Bar)).getSearchEditText();
        text.setText("西湖");
        // The no-city toast is checked without idling the looper, so it must be shown during
        // setText itself.
        assertEquals("未获取到当前定位的城市", ShadowToast.getTextOfLatestToast());
        text.setText("");
        // Sending the search action with an empty field must give the prompt to type something
        // instead of a search.
        text.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入搜索内容……", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.rv_search)).getAdapter().getItemCount());
    }

    @Test
    public void onlyTheLastTextsPlacesAreListed() {
        MapAddrSearchActivity activity = open("杭州市");
        EditText text = ((SearchForumBar) activity.findViewById(R.id.search_forum_Bar)).getSearchEditText();
        RecyclerView list = activity.findViewById(R.id.rv_search);
        // Two texts are set back to back with a single idle before the check: the count of 2
        // matches 博物馆, the last text.
        text.setText("博");
        text.setText("博物馆");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, list.getAdapter().getItemCount());
        text.setText("湖");
        // Clearing right after 湖 must leave the list empty, so an answer for the earlier text must
        // not fill it once the field is empty.
        text.setText("");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
