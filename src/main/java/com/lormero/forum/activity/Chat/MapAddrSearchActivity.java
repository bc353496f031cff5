/*
 * Lets the user search by keyword for places in the current city and sends the chosen place back
 * as an event. The city comes from the CURRENT_CITY extra. Each text change clears the list and,
 * for non-empty text, starts a PoiSearch request. onGetPoiResult receives the answers, uses
 * pendingSearches to drop stale ones, and turns the places into PoisEntity items for the adapter.
 * Tapping an item posts a MapSelectEvent on the app bus and closes the screen. The PoiSearch is
 * created in initView, gets its listener in initListener and is destroyed in onDestroy.
 */
package com.lormero.forum.activity.Chat;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.wangjing.dbhelper.model.SearchHistoryItemEntity;
import com.wangjing.utilslibrary.StringUtils;
import com.lormero.forum.MyApplication;
import com.lormero.forum.R;
import com.lormero.forum.activity.Chat.adapter.MapSeachAdapter;
import com.lormero.forum.base.BaseActivity;
import com.lormero.forum.entity.pai.PaiLocationPoiEntity;
import com.lormero.forum.event.chat.MapSelectEvent;
import com.lormero.forum.wedgit.SearchForumBar;

import java.util.ArrayList;
import java.util.List;

public class MapAddrSearchActivity extends BaseActivity implements OnGetPoiSearchResultListener {

    @BindView(R.id.search_forum_Bar)
    SearchForumBar searchForumBar;

    @BindView(R.id.rv_search)
    RecyclerView recyclerView;


    List<SearchHistoryItemEntity> datas;
    MapSeachAdapter searchAdapter;
    private PoiSearch mPoiSearch;//搜索pois
    private String keyWord;//搜索关键字
    private String mCurrentCity;//当前城市
    private int pendingSearches;//未返回的搜索数

    @Override
    protected void setAppTheme() {

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Window format and hardware acceleration are set here, before initView sets the layout.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {//开启硬件加速
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }
        if (getIntent() != null) {
            // Without the extra, mCurrentCity stays null, and then every text change only shows a
            // toast.
            mCurrentCity = getIntent().getStringExtra("CURRENT_CITY");
        }
        initView();
        initListener();
    }

    private void initView() {
        setContentView(R.layout.activity_addr_search);
        ButterKnife.bind(this);
        setSlideBack();

        // One search instance serves the whole screen; every request from doSearch and every
        // answer to onGetPoiResult goes through it.
        mPoiSearch = PoiSearch.newInstance();
        searchAdapter = new MapSeachAdapter(MapAddrSearchActivity.this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(searchAdapter);

        searchForumBar.setActivity(this);
        EditText editText = searchForumBar.getSearchEditText();
        if (editText != null) {
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            // Puts focus on the search field as the screen opens.
            editText.requestFocus();
            editText.findFocus();
        }

    }

    private void initListener() {
        searchForumBar.setOnSearchListener(new SearchForumBar.OnSearchListener() {

            @Override
            public void onSearch(String txt) {
                // This only hides the keyboard and warns about blank input. Searching itself is
                // driven by onTextChange.
                hideKeyboard(recyclerView);
                if (txt.trim().isEmpty()) {
                    Toast.makeText(MapAddrSearchActivity.this, "请输入搜索内容……", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onClean() {
                try {
                    recyclerView.setVisibility(View.VISIBLE);
                    recyclerView.smoothScrollToPosition(0);
                } catch (Exception e) {

                }
            }

            @Override
            public void onTextChange(String txt) {
                // The city check comes before clearing, so without a city the list and the counter
                // stay untouched.
                if (StringUtils.isEmpty(mCurrentCity)) {
                    Toast.makeText(mContext, "未获取到当前定位的城市", Toast.LENGTH_LONG).show();
                    return;
                }
                // Every text change clears the list. Empty text leaves it empty, and new results
                // arrive asynchronously in onGetPoiResult, which drops those of earlier texts.
                searchAdapter.clearLocationData();
                if (!StringUtils.isEmpty(txt)) {
                    keyWord = txt;
                    doSearch(txt);
                }
            }
        });
        mPoiSearch.setOnGetPoiSearchResultListener(this);

        //列表点击
        searchAdapter.addOnLocationClick(new MapSeachAdapter.OnLocationClick() {
            @Override
            public void OnClick(int position) {
                // The adapter list holds the PoisEntity items that onGetPoiResult adds. Point x
                // holds latitude and y holds longitude, matching setLat and setLng.
                PaiLocationPoiEntity.ResultEntity.PoisEntity entity = searchAdapter.getList().get(position);
                // A null entity or point makes the tap do nothing. Items built in onGetPoiResult
                // always carry a point.
                if (entity != null && entity.getPoint() != null) {
                    MapSelectEvent event = new MapSelectEvent();
                    event.setAddress(entity.getAddr());
                    event.setLat(entity.getPoint().getX());
                    event.setLng(entity.getPoint().getY());
                    event.setName(entity.getName());
                    // The event is posted before finish, so the listener on the bus gets the
                    // choice as this screen closes.
                    MyApplication.getBus().post(event);
                    hideKeyboard(recyclerView);
                    finish();
                }
            }
        });
    }

    /**
     * 搜索
     *
     * @param keyword 关键字
     */
    private void doSearch(String keyword) {
        // Asks for the first page (pageNum 0) of at most 20 places in mCurrentCity. The counter
        // goes up only when searchInCity returns true, so only accepted requests are counted.
        if (mPoiSearch.searchInCity((new PoiCitySearchOption()).city(mCurrentCity).keyword(keyword).scope(2).pageCapacity(20).cityLimit(false).pageNum(0))) {
            // Example: typing "c" and then "ca" starts two searches and the counter reaches 2. The
            // first answer lowers it to 1 and is ignored; the second lowers it to 0 and is shown.
            pendingSearches++;
        }
    }

    /**
     * 隐藏软键盘
     */
    private void hideKeyboard(View v) {
        // Hides the keyboard using the given view's window token. Any view in this window will do,
        // and callers pass recyclerView.
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    @Override
    public void onBackPressed() {
        // Back only closes the screen; no MapSelectEvent is posted.
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the search instance when the screen is destroyed.
        if (mPoiSearch != null) {
            mPoiSearch.destroy();
        }
    }

    /**
     * 获取检索结果
     *
     * @param poiResult  返回类型poi详细信息
     */
    @Override
    public void onGetPoiResult(PoiResult poiResult) {
        // Each search is answered once, in order: only the answer to the last one counts, and
        // none while the text is empty.
        if (--pendingSearches > 0 || StringUtils.isEmpty(searchForumBar.getSearchText())) {
            return;
        }
        // A null or not-found answer gives a toast. The list stays empty, because onTextChange
        // cleared it before the search.
        if (poiResult == null || poiResult.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
            Toast.makeText(mContext, "未找到结果", Toast.LENGTH_LONG).show();
            return;
        }
        // Error codes other than NO_ERROR and RESULT_NOT_FOUND end here with no message and no
        // change.
        if (poiResult.error == SearchResult.ERRORNO.NO_ERROR) {
            List<PoiInfo> list = poiResult.getAllPoi();
            if (list != null && list.size() > 0) {
                List<PaiLocationPoiEntity.ResultEntity.PoisEntity> adapterData = new ArrayList<>();
                for (PoiInfo info : list) {
                    // Places without coordinates are skipped, since a tap needs a point to fill
                    // the event's latitude and longitude.
                    if (info.getLocation() == null) {
                        continue;
                    }
                    PaiLocationPoiEntity.ResultEntity.PoisEntity entity = new PaiLocationPoiEntity.ResultEntity.PoisEntity();
                    entity.setName(info.getName());
                    entity.setAddr(info.getAddress());
                    PaiLocationPoiEntity.ResultEntity.PoisEntity.PointEntity pointEntity = new PaiLocationPoiEntity.ResultEntity.PoisEntity.PointEntity();
                    pointEntity.setX(info.getLocation().latitude);
                    pointEntity.setY(info.getLocation().longitude);
                    entity.setPoint(pointEntity);
                    adapterData.add(entity);
                }
                // The whole page is added in one call, together with keyWord, the latest non-empty
                // text.
                searchAdapter.addAllList(adapterData, keyWord);
            }
        }
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailResult) {
    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

    }
}
