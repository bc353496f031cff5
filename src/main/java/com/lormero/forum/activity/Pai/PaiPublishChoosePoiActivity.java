/*
 * Lets the user pick a nearby place. It gets a position from the location service, centres a map
 * on it and lists points of interest from a reverse-geocoding request for that point. After the
 * first position is shown, each later map move ends in a new request, unless requestLocationInfo
 * was cleared to skip that one move. The rows are shown by the adapter, which is given this
 * activity and the callback name. A pick from the address search page comes back as a
 * MapSelectEvent on the app bus. That pick goes to the static dataListener after
 * startWithCallBack, or back through setResult after startForResult.
 */
package com.lormero.forum.activity.Pai;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.TextureMapView;
import com.wangjing.retrofitutils.RetrofitUtils;
import com.wangjing.utilslibrary.AppUtils;
import com.wangjing.utilslibrary.LogUtils;
import com.wangjing.utilslibrary.StringUtils;
import com.lormero.forum.MyApplication;
import com.lormero.forum.R;
import com.lormero.forum.activity.Chat.MapAddrSearchActivity;
import com.lormero.forum.activity.Pai.adapter.PaiPublishChoosePoiAdapter;
import com.lormero.forum.apiservice.OtherService;
import com.lormero.forum.base.BaseActivity;
import com.lormero.forum.entity.BaiduEntity;
import com.lormero.forum.entity.MapAddressResultData;
import com.lormero.forum.entity.pai.PaiLocationPoiEntity;
import com.lormero.forum.event.chat.MapSelectEvent;
import com.lormero.forum.newforum.callback.GetDataListener;
import com.lormero.forum.service.LocationService;
import com.lormero.forum.util.AndroidLogSaveManager;
import com.lormero.forum.util.BaiduMapUtils;
import com.lormero.forum.util.PermissionUtil;
import com.lormero.forum.wedgit.Custom2btnDialog;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaiPublishChoosePoiActivity extends BaseActivity {

    private PaiPublishChoosePoiActivity mContext = this;
    /**
     * 地图
     */
    @BindView(R.id.baidu_mapView)
    TextureMapView mBaiduMapView;
    @BindView(R.id.btn_zoom_in)
    ImageButton btn_zoom_in;
    @BindView(R.id.btn_zoom_out)
    ImageButton btn_zoom_out;
    @BindView(R.id.btn_reset_location)
    ImageButton btn_reset_location;
    /**
     * 返回
     */
    @BindView(R.id.rl_finish)
    RelativeLayout rl_finish;
    /**
     * 标题
     */
    @BindView(R.id.choosepoi_title)
    TextView choose_title;
    /**
     * list
     */
    @BindView(R.id.choosepoi_recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.fl_root)
    FrameLayout flRoot;
    @BindView(R.id.tv_text)
    TextView tvText;

    /**
     * Request code used when the search box opens the address search page.
     */
    private static final int REQUEST_MAP_SEARCH_CODE = 0x123;

    private PaiPublishChoosePoiAdapter adapter;

    /**
     * Each successful response replaces this reference. The adapter is built with the first, empty
     * list and is later filled through addItem.
     */
    private List<PaiLocationPoiEntity.ResultEntity.PoisEntity> poiList = new ArrayList<PaiLocationPoiEntity.ResultEntity.PoisEntity>();
    private LinearLayoutManager linearLayoutManager;
    private BaiduMap mBaiduMap;
    private LocationService locationService;
    /**
     * The last usable fix. It stays null until the listener accepts one, and both the search box
     * and firstLocate check it.
     */
    private BDLocation myLocation = null;
    /**
     * When false, the next map-move finish is skipped instead of fetching POIs, and the flag goes
     * back to true. The zoom buttons and locateMyPosition clear it so that their own map moves
     * don't start a second request.
     */
    private boolean requestLocationInfo = true;
    /**
     * Counts map-move finishes. The first finish takes it from 1 to 0 and runs firstLocate. From
     * then on it stays negative, so only the requestLocationInfo branch applies.
     */
    private int initStatusTime = 1;
    private Marker mMarker;
    private String urlV3;
    private String urlV2;
    /**
     * Preset position from the intent. If either value is 0 there is no preset, and the listener
     * keeps the device fix.
     */
    private double latitude;
    private double lontitude;
    private static final String LATITUDE = "latitude";    //纬度
    private static final String LONTITUDE = "lontitude";  //经度
    private static final String JSCALLBACKNAME = "jsCallbackName";
    public static final int PaiPublishChoosePoiActivity_REQUESTCODE = 621;
    private String jsCallbackName;//点击网页回调名称
    /**
     * Static, so it outlives the activity and is shared by every instance. onEvent clears it after
     * delivering one result.
     */
    public static GetDataListener<MapAddressResultData> dataListener;
    /**
     * The endpoint that last answered with status 0. Once it is set, getPoiData uses it alone,
     * with no fallback.
     */
    private String correctUrl;
    private BaiduEntity baiduEntity;

    /**
     * Launches for a result. The pick comes back through onEvent as RESULT_OK with the extras
     * poi_name, latitude, lontitude and jsCallbackName.
     */
    public static void startForResult(Activity mcontext, int requestCode, double latitude, double lontitude, String jsCallbackName) {
        Intent intent = new Intent(mcontext, PaiPublishChoosePoiActivity.class);
        intent.putExtra(LATITUDE, latitude);
        intent.putExtra(LONTITUDE, lontitude);
        intent.putExtra(JSCALLBACKNAME, jsCallbackName);
        // a listener left by a callback launch closed without a pick must not take this result
        dataListener = null;
        mcontext.startActivityForResult(intent, requestCode);
    }

    /**
     * Launches without a result, so the pick reaches only the given listener. Empty strings end up
     * as coordinate 0, which means no preset. A string that is not a number makes Double.valueOf
     * throw before the activity starts. No callback name is passed, so jsCallbackName is null.
     */
    public static void startWithCallBack(Context context, String  latitude, String lontitude, GetDataListener<MapAddressResultData> dataListener) {
        Intent intent = new Intent(context, PaiPublishChoosePoiActivity.class);
        if (StringUtils.isEmpty(latitude)){
            intent.putExtra(LATITUDE, 0);
        }else{
            intent.putExtra(LATITUDE, Double.valueOf(latitude));
        }
        if (StringUtils.isEmpty(lontitude)){
            intent.putExtra(LONTITUDE, 0);
        }else{
            intent.putExtra(LONTITUDE, Double.valueOf(lontitude));
        }
        PaiPublishChoosePoiActivity.dataListener=dataListener;
        context.startActivity(intent);
    }

    @Override
    protected void setAppTheme() {
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        setContentView(R.layout.activity_paipublish_choosepoi);
        ButterKnife.bind(this);

        // Registered so onEvent receives MapSelectEvent. onDestroy unregisters it.
        MyApplication.getBus().register(this);
        latitude = getIntent().getDoubleExtra(LATITUDE,0);
        lontitude = getIntent().getDoubleExtra(LONTITUDE,0);
        jsCallbackName=getIntent().getStringExtra(JSCALLBACKNAME);


        // The signing SHA1 and the package name are sent together as the mcode parameter, joined
        // by a semicolon.
        String sha1 = AppUtils.getSha1(mContext);
        String packageName = AppUtils.getPackageName(mContext);

        // Both URLs end in location=, so requestPoi only has to append the coordinates. V2 is
        // tried first and V3 is its fallback.
        urlV3 = "http://api.map.baidu.com/reverse_geocoding/v3/?ak="
                + getResources().getString(R.string.location_baidu_appkey)
                + "&mcode="
                + sha1
                + ";"
                + packageName
                + "&output=json&extensions_poi=1&location=";

        urlV2 = "http://api.map.baidu.com/geocoder/v2/?ak="
                + getResources().getString(R.string.location_baidu_appkey)
                + "&mcode="
                + sha1
                + ";"
                + packageName
                + "&output=json&pois=1&location=";

        LogUtils.d("PaiPublishChoosePoiActivity", "urlV3-->" + urlV3);
        LogUtils.d("PaiPublishChoosePoiActivity", "urlV2-->" + urlV2);


        initViews();
        initListeners();
        // The loading view stays up until locateMyPosition or setPoiData dismisses it.
        mLoadingView.showLoading(false);
        // Must run after initViews, because the location and POI callbacks fill the adapter
        // created there.
        initBaiduLBS();

    }

    @Override
    protected void onDestroy() {

        // Detaches the listener and stops the service before teardown. The bus is released last,
        // after super.
        locationService.unregisterListener(mListener);
        locationService.stop();
        super.onDestroy();
        MyApplication.getBus().unregister(this);
    }

    /**
     * 接收地址搜索页选中的地址并返回结果
     *
     * @param mapSelectEvent
     */
    public void onEvent(MapSelectEvent mapSelectEvent) {

        // Callback launch: the result goes to the static listener, which is then cleared so a
        // later launch can't reuse it.
        if (dataListener != null) {

            MapAddressResultData mapAddressResultData = new MapAddressResultData();
            mapAddressResultData.poi_name = mapSelectEvent.getName();
            // Coordinates become strings by concatenation, so 30.5 becomes "30.5", matching the
            // string fields of the result.
            mapAddressResultData.latitude = mapSelectEvent.getLat() + "";
            mapAddressResultData.lontitude = mapSelectEvent.getLng() + "";
            mapAddressResultData.jsCallbackName = jsCallbackName;
            dataListener.getData(mapAddressResultData);
            dataListener = null;
            finish();
            return;
        } else {
            // Result launch: the same four values are returned as intent extras.
            Intent intent = new Intent();
            intent.putExtra("poi_name", mapSelectEvent.getName());
            intent.putExtra("latitude", mapSelectEvent.getLat() + "");
            intent.putExtra("lontitude", mapSelectEvent.getLng() + "");
            intent.putExtra("jsCallbackName", jsCallbackName);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    private void initViews() {
        choose_title.setText("所在位置");
        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setRecycleChildrenOnDetach(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        // jsCallbackName must already be read from the intent, which init does before it calls
        // initViews.
        adapter = new PaiPublishChoosePoiAdapter(poiList, mContext, this, jsCallbackName);
        recyclerView.setAdapter(adapter);
        tvText.setText("搜索地址");
        flRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search page needs a city, so it opens only after a fix has set myLocation.
                if (myLocation != null) {
                    AndroidLogSaveManager.getInstance().writeLogToTextFile("CURRENT_CITY+\n" + myLocation.getCity() + "CURRENT_CITY——code+\n" + myLocation.getCityCode() + "\nmyLocation tostring\n" + myLocation.toString());
                    String city="";
                    city=myLocation.getCity();

                    // This city code forces a fixed city name whatever getCity returned.
                    if ("1713".equals(myLocation.getCityCode())){//仙桃区域代码
                        city="仙桃市";
                    }

                    // An empty city shows a toast instead of opening the search.
                    if(StringUtils.isEmpty(city)){
                        Toast.makeText(mContext, "当前定位城市为空", Toast.LENGTH_LONG).show();
                    }else {

                        Intent intent=new Intent(mContext, MapAddrSearchActivity.class);
                        intent.putExtra("CURRENT_CITY",city);
                        AndroidLogSaveManager.getInstance().writeLogToTextFile("CURRENT_CITY+\n" + myLocation.getCity() + "\nmyLocation tostring\n" + myLocation.toString());

                        // The address picked on the search page comes back as a MapSelectEvent,
                        // handled in onEvent.
                        startActivityForResult(intent,REQUEST_MAP_SEARCH_CODE);
                    }
                }else{
                    Toast.makeText(mContext, "正在获取定位信息", Toast.LENGTH_LONG).show();
                }
            }
        });

    }

    private void initListeners() {
        rl_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initBaiduLBS() {

        mBaiduMap = mBaiduMapView.getMap();

        // Zoom level 15 is the starting view before any fix.
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(15f));
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        // The built-in location layer is off. The position is shown by the marker that
        // move2MyLocation returns.
        mBaiduMap.setMyLocationEnabled(false);

        BaiduMapUtils.goneMapViewChild(mBaiduMapView, true, true);

        locationService = new LocationService(mContext);
        // Only registers the listener. Fixes start from firstLocate or from the reset button.
        locationService.registerListener(mListener);
        // 放大地图
        btn_zoom_in.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Skips the POI request for the map move this zoom causes.
                requestLocationInfo = false;
                BaiduMapUtils.zoomInMapView(mBaiduMapView);
            }
        });
        // 缩小地图
        btn_zoom_out.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                requestLocationInfo = false;
                BaiduMapUtils.zoomOutMapView(mBaiduMapView);
            }
        });
        // 重新获取地理位置
        btn_reset_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (locationService != null) {
                    // Starts a fresh fix. The listener stops the service once a usable reply
                    // arrives, so each press gives one fix.
                    locationService.start();
                }
            }
        });

        // Only the finish callback acts; the start and change callbacks are empty.
        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus arg0) {
            }

            @Override
            public void onMapStatusChangeStart(MapStatus arg0, int arg1) {
            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                LogUtils.d("onMapStatusChangeFinish");


                // Example: starting at 1, the first finish gives 0, which is pushed on to -1
                // before firstLocate runs. Later finishes give -2, -3 and so on, and all take the
                // else branch.
                initStatusTime--;
                if (initStatusTime == 0) {
                    initStatusTime--;
                    firstLocate();
                    // Clears the flag so the next finish event is skipped.
                    requestLocationInfo = false;
                } else if (initStatusTime < 0) {

                    if (requestLocationInfo) {
                        LogUtils.d("onMapStatusChangeFinish-->request");
                        // Fetches POIs for the new map centre after a drag, or any other move that
                        // is not flagged to skip.
                        getPoiData(mapStatus.target.latitude, mapStatus.target.longitude);
                    } else {
                        requestLocationInfo = true;
                    }
                }
            }

            @Override
            public void onMapStatusChange(MapStatus arg0) {
            }
        });

    }

    private void firstLocate() {
        // With permission, it reuses an existing fix or starts the service. Without it, it shows
        // the failed state and a dialog whose buttons close the page.
        PermissionUtil.checkGpsPermissionWithCallBack(this, new PermissionUtil.GpsPerssionCallBackListener() {
            @Override
            public void hasPermission() {
                if (myLocation == null) {
                    if (locationService != null) {
                        locationService.start();
                    }
                } else {
                    locateMyPosition(myLocation);
                }
            }

            @Override
            public void noPermission() {
                mLoadingView.showFailed(false, 6666);
                LogUtils.d("showPriorityDialog,onRequestPermissionsResult");
                showPriorityDialog();
            }
        });
    }

    // 定位成功后相关操作
    private void locateMyPosition(BDLocation location) {
        if (location == null) {
            return;
        }

        // Drops the previous marker, so only one marker is on the map.
        if (mMarker != null) {
            mMarker.remove();
        }

        // Only these four fix types move the map and load POIs. Any other type leaves the map and
        // the loading view as they are.
        if (location.getLocType() == BDLocation.TypeGpsLocation
                || location.getLocType() == BDLocation.TypeNetWorkLocation
                || location.getLocType() == BDLocation.TypeCacheLocation
                || location.getLocType() == BDLocation.TypeOffLineLocation) {
            mMarker = BaiduMapUtils.getInstance().move2MyLocation(location, mBaiduMap, 0, true);
            if (mLoadingView.isShowLoadingView()) {
                mLoadingView.dismissLoadingView();
            }
            // POIs are fetched directly here. The flag is cleared below so the finish event caused
            // by this move doesn't fetch them again.
            getPoiData(location.getLatitude(), location.getLongitude());
            requestLocationInfo = false;
        }
    }

    private void getPoiData(final double latitude, final double lontitude) {
        // Until one endpoint succeeds, V2 is tried with V3 as fallback. After that, the endpoint
        // that worked is used with an empty fallback.
        if (TextUtils.isEmpty(correctUrl)) {
            requestPoi(urlV2, urlV3, latitude, lontitude);
        } else {
            requestPoi(correctUrl, "", latitude, lontitude);
        }

    }

    private void requestPoi(final String url, final String url2, final double latitude, final double lontitude) {
        // The coordinates are joined as "lat,lng": 30.5 and 114.3 give "30.5,114.3", which is
        // appended after location=.
        String urlParam = latitude + "," + lontitude;
        RetrofitUtils.getInstance().creatBaseApi(OtherService.class).getPoi(url + urlParam)
                .enqueue(new Callback<PaiLocationPoiEntity>() {
                    @Override
                    public void onResponse(Call<PaiLocationPoiEntity> call, Response<PaiLocationPoiEntity> response) {

                        // A non-200 code, an empty body or a non-zero status each try url2 once.
                        // url2 is passed as empty on that retry, so the chain stops after two
                        // endpoints and ends in a toast.
                        if (response.code() == 200 && response.body() != null) {
                            PaiLocationPoiEntity mData = response.body();
                            if (mData.getStatus() == 0) {
                                // Remembers the working endpoint for later map moves.
                                correctUrl = url;
                                poiList = mData.getResult().getPois();
                                PaiLocationPoiEntity.ResultEntity.AddressComponentEntity addressComponent = mData.getResult().getAddressComponent();
                                setPoiData(poiList, latitude + "", lontitude + "", addressComponent);
                            } else {
                                if (!TextUtils.isEmpty(url2)) {
                                    requestPoi(url2, "", latitude, lontitude);
                                } else {
                                    Toast.makeText(mContext, "两个逆向地址都失败", Toast.LENGTH_LONG).show();
                                }

                            }
                        } else if (!TextUtils.isEmpty(url2)) {
                            requestPoi(url2, "", latitude, lontitude);
                        } else {
                            Toast.makeText(mContext, "两个逆向地址都失败", Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<PaiLocationPoiEntity> call, Throwable t) {
                        // A transport failure does not try url2. A click on the failed view reruns
                        // getPoiData instead, which chooses the endpoint again from correctUrl.
                        mLoadingView.showFailed(false, 9999);
                        mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mLoadingView.showLoading(false);
                                getPoiData(latitude, lontitude);
                            }
                        });
                    }
                });
    }

    private void setPoiData(List<PaiLocationPoiEntity.ResultEntity.PoisEntity> paiList, String latitude, String lontitude, PaiLocationPoiEntity.ResultEntity.AddressComponentEntity addressComponent) {
        // Old rows are cleared even when the new list is empty.
        adapter.clear();
        mLoadingView.dismissLoadingView();
        try {
            // A null list throws here and is caught below, which shows the failed state.
            int size = paiList.size();
            if (size == 0) {
                showToast("什么都没发现");
            }
            if (size > 0) {
                // Inserts at getItemCount, which is 0 right after clear. The coordinates and
                // address parts of this request are passed along with the rows.
                adapter.addItem(paiList, (adapter.getItemCount()), latitude, lontitude, addressComponent);
                mLoadingView.dismissLoadingView();
            }
        } catch (Exception e) {
            e.printStackTrace();
            mLoadingView.showFailed(false, 888);
        }
    }

    private BDAbstractLocationListener mListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {

            // A null or server-error reply returns before the service is stopped. It shows the
            // dialog that closes the page.
            if (location == null || location.getLocType() == BDLocation.TypeServerError) {
                showPriorityDialog();
                return;
            }

            if (locationService != null) {
                // Stopped after each usable reply, so each start yields one fix.
                locationService.stop();
            }
            LogUtils.d("baidu test baidu AddrStr:" + location.getAddrStr()
                    + "\tLatitude:" + location.getLatitude() + "\tLongitude:" + location.getLongitude() + "\tLocType:" + location.getLocType());

            // A criteria exception, or a longitude equal to Double.MIN_VALUE, counts as no fix. If
            // neither GPS nor Wi-Fi is on, the settings dialog shows; otherwise the permission
            // dialog shows.
            if (location.getLocType() == BDLocation.TypeCriteriaException || location.getLongitude() == Double.MIN_VALUE || location.getLongitude() == Double.MIN_VALUE) {
                if (!isGpsEnable() && !isWifi()) {
                    LogUtils.d("showPriorityDialog,else");
                    showGPSWIFIDialog();
                } else {
                    LogUtils.d("showPriorityDialog,getLocType");
                    showPriorityDialog();
                }
            } else {
                myLocation = location;

                // A preset from the intent replaces only the coordinates. The map and the POI list
                // start at the given place, while the city data still comes from the device fix.
                if (latitude != 0 && lontitude != 0) {
                    myLocation.setLatitude(latitude);
                    myLocation.setLongitude(lontitude);
                }

                locateMyPosition(myLocation);
            }
        }
    };

    @Override
    public void onBackPressed() {
        // Back only finishes the page, so no result is set and dataListener is left as it is.
        finish();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onStop took the listener off; the reset button's fixes need it back
        if (locationService != null) {
            locationService.registerListener(mListener);
        }
    }

    @Override
    public void onStop() {
        // Fixes stop while the page is hidden. onRestart puts the listener back but does not
        // restart the service.
        if (locationService != null) {
            locationService.unregisterListener(mListener);
            locationService.stop();
        }
        super.onStop();
    }

    // 定位权限弹窗
    private void showPriorityDialog() {
        final Custom2btnDialog priorityDialog = new Custom2btnDialog(
                this);
        // Both buttons close the dialog and then the page.
        priorityDialog.getOkButton().setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        priorityDialog.dismiss();
                        finish();
                    }
                });
        priorityDialog.getCancelButton().setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        priorityDialog.dismiss();
                        finish();
                    }
                });
        priorityDialog.showInfo("定位失败，请检查是否打开定位权限", "确定", "取消");
    }

    private boolean isGpsEnable() {
        LocationManager lm = ((LocationManager) getSystemService(Context.LOCATION_SERVICE));
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    private boolean isWifi() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // No active network counts as not Wi-Fi.
        return (info != null && info.getType() == ConnectivityManager.TYPE_WIFI);
    }

    private void showGPSWIFIDialog() {
        getDialog().showInfo("请检查是否开启GPS或Wifi", "去设置", "取消");
    }

    /**
     * Each call builds a new dialog. Cancel only dismisses it; OK dismisses it and opens the
     * system settings screen.
     */
    private Custom2btnDialog getDialog() {
        final Custom2btnDialog dialog = new Custom2btnDialog(this, R.style.DialogTheme);
        dialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.getOkButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
                startActivity(intent);
            }
        });
        return dialog;
    }

}
