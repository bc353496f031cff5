/*
 * Lets the user pick a place on a map and return it, or shows a given destination in view-only
 * mode. init reads the intent extras and builds the views and listeners. When location permission
 * is available it posts initMapView, which starts a device fix and registers the map and list
 * callbacks. Fixes pass through locateMyPosition to locHander, which centers the map. Map moves
 * and fixes queue message 3012 on mHandler, and the reverse-geocoding answer from requestPoi
 * returns as 3010 to fill the nearby-place list. The chosen latitude, longitude, address and name
 * are shared fields that sendLocation returns as the activity result and as a MapSelectEvent on
 * the app bus.
 */
package com.lormero.forum.activity.Chat;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.wangjing.retrofitutils.RetrofitUtils;
import com.wangjing.utilslibrary.AppUtils;
import com.wangjing.utilslibrary.LogUtils;
import com.wangjing.utilslibrary.StringUtils;
import com.lormero.forum.MyApplication;
import com.lormero.forum.R;
import com.lormero.forum.activity.Chat.adapter.BaiduMapAdapter;
import com.lormero.forum.apiservice.OtherService;
import com.lormero.forum.base.BaseActivity;
import com.lormero.forum.entity.pai.PaiLocationPoiEntity;
import com.lormero.forum.event.chat.MapSelectEvent;
import com.lormero.forum.util.BaiduMapUtils;
import com.lormero.forum.util.PermissionUtil;
import com.lormero.forum.wedgit.dialog.ChatMapDialog;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * init is the entry point this class overrides from BaseActivity. mLoadingView and mContext, used
 * throughout, are inherited and not declared here.
 */
public class BaiduMapActivity extends BaseActivity {

    /**
     * These views are bound by ButterKnife.bind in init and are null before that call, so no code
     * may touch them earlier.
     */
    @BindView(R.id.tool_bar)
    Toolbar tool_bar;
    @BindView(R.id.imb_back)
    RelativeLayout imb_back;
    @BindView(R.id.imv_center_mark)
    ImageView imvCenterMark;
    @BindView(R.id.btn_zoom_in)
    ImageButton btn_zoom_in;
    @BindView(R.id.btn_zoom_out)
    ImageButton btn_zoom_out;
    @BindView(R.id.btn_reset_location)
    ImageButton btn_reset_location;
    @BindView(R.id.recyclerView)
    RecyclerView locationRecyclerView;
    @BindView(R.id.baidu_mapView)
    TextureMapView mBaiduMapView;
    @BindView(R.id.ll_location_detail)
    LinearLayout ll_location_detail;
    @BindView(R.id.tv_mylocation_name)
    TextView tv_mylocation_name;
    @BindView(R.id.rl_mylocation)
    RelativeLayout rl_mylocation;
    @BindView(R.id.image_selected)
    ImageView image_selected;
    @BindView(R.id.btn_location_send)
    Button sendButton;
    @BindView(R.id.fl_root)
    FrameLayout fl_root;
    @BindView(R.id.tv_text)
    TextView tv_text;

    /**
     * Holds the coordinates of the last successful reverse-geocoding answer (message 3010). The
     * my-location row moves the map back to this point, while latitude and longitude also follow
     * list clicks.
     */
    private double mDraglatitude;
    private double mDraglongitude;

    private BaiduMap mBaiduMap;
    private BaiduMapAdapter baiduMapAdapter;
    private LinearLayoutManager linearlayoutManager;
    private LocationClient mLocClient;

    /**
     * Copy of the places shown in the adapter, so a clicked position can be turned into
     * coordinates. It is replaced only when an answer carries at least one place.
     */
    private List<PaiLocationPoiEntity.ResultEntity.PoisEntity> requestLocationList = new ArrayList<>();

    /**
     * Holds the current selection. A value of 0 counts as unset: sendLocation and messages 3012
     * and 3013 refuse to act while either coordinate is 0, so a point lying exactly on the equator
     * or the prime meridian is treated the same as no selection.
     */
    private double latitude, longitude;
    private String address, name;
    private Marker mMarker;

    /**
     * Holds the last device fix from the location callback, and may be null. Message 3013 uses it
     * as the start point of the route dialog.
     */
    private BDLocation currentLocation = null;

    /**
     * Outside view-only mode, holds the last fix that locateMyPosition posted. In view-only mode,
     * holds the destination built from the intent or from the first POI search hit.
     */
    private BDLocation toLocation = null;

    /**
     * closeChooseDialog is view-only mode: the list, send and reset buttons are hidden and
     * image_selected opens the route dialog. closeSearch hides the search bar.
     */
    private boolean closeChooseDialog = false;
    private boolean closeSearch = false;

    /**
     * The zoom buttons clear this flag so the next map-status finish skips reverse geocoding, and
     * that finish sets it back to true.
     */
    private boolean requestLocationInfo = true;
    /**
     * Only picks the send button label. sendLocation behaves the same either way.
     */
    private boolean isSend = true;
    /**
     * Set by a list click so that the following map-status finish does not replace the list the
     * place came from.
     */
    private boolean isItemClick = false;
    private ProgressDialog loadingBaiduMapDialog;
    private String mCurrentCity;
    /**
     * Turns false when the POI search finds nothing for the given address. Message 3013 then shows
     * a toast instead of the dialog.
     */
    private boolean isFindLocation = true;
    /**
     * Created on the first 3013 message and reused afterwards, so it keeps the coordinates it was
     * first built with.
     */
    private ChatMapDialog mListDialog;
    private PoiSearch mPoiSearch;
    private BaiduSDKReceiver mBaiduReceiver;
    /**
     * Order matters here. The extras must be read before initView and initMapView use them,
     * mPoiSearch must exist before initListener attaches its listener, and initView creates the
     * adapter that initMapView hooks into.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_baidumap);
        ButterKnife.bind(this);
        closeChooseDialog = getIntent().getBooleanExtra("close_choose_address", false);
        closeSearch = getIntent().getBooleanExtra("close_search", false);
        isSend = getIntent().getBooleanExtra("is_send", true);
        // Clears the location data held in the BaiduMapUtils singleton before this screen starts
        // locating.
        BaiduMapUtils.getInstance().clearLocationList();
        mPoiSearch = PoiSearch.newInstance();
        if (mLoadingView != null)
            mLoadingView.showLoading();
        // Registers for MapSelectEvent on the app bus. The check prevents a second registration of
        // the same instance.
        if (!MyApplication.getBus().isRegistered(this))
            MyApplication.getBus().register(this);
        initView();
        initListener();
        // The map is set up in a posted Runnable, which runs after init returns. Otherwise only
        // the request-code-124 branch of onRequestPermissionsResult calls initMapView.
        if (PermissionUtil.checkGpsPermission(this))
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    initMapView();
                }
            });
    }

    @Override
    protected void setAppTheme() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 124 is handled. On grant the map is set up as in init; on denial or
        // cancel the screen closes with a toast.
        switch (requestCode) {
            case 124: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            initMapView();
                        }
                    });
                } else {
                    finish();
                    Toast.makeText(this, "没有权限无法进行操作哦", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Creates mBaiduMap and mLocClient, which stay null until this runs. The reset button and
     * onResume check mLocClient for null for that reason.
     */
    private void initMapView() {
        mBaiduMap = mBaiduMapView.getMap();
        // Sets the starting zoom level of 15. The zoom buttons step it from there through
        // BaiduMapUtils.
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(15.0f));
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        // The SDK's own location layer stays off. Position is shown with the markers that
        // BaiduMapUtils.move2MyLocation returns.
        mBaiduMap.setMyLocationEnabled(false);
        BaiduMapUtils.goneMapViewChild(mBaiduMapView, true, true);
        // In view-only mode the center pin is hidden and image_selected is turned into the button
        // that opens the route dialog.
        if (closeChooseDialog) {
            tv_mylocation_name.setText(address);
            image_selected.setVisibility(View.VISIBLE);
            image_selected.setImageResource(R.mipmap.icon_map_go);
            imvCenterMark.setVisibility(View.GONE);
            // Only when both coordinates are non-zero is a fixed marker placed. When both are zero
            // and an address was given, locateMyPosition looks the destination up by that address
            // instead.
            if (latitude != 0 && longitude != 0) {
                LatLng latLng = new LatLng(latitude, longitude);
                BitmapDescriptor bitmap = BitmapDescriptorFactory
                        .fromResource(R.mipmap.icon_choose_location);
                MarkerOptions option = new MarkerOptions().position(latLng).
                        icon(bitmap);
                mBaiduMap.addOverlay(option);
                isFindLocation = true;
                // toLocation is typed as a network fix so that locateMyPosition accepts it by its
                // location type.
                if (toLocation == null) {
                    toLocation = new BDLocation();
                    toLocation.setLocType(BDLocation.TypeNetWorkLocation);
                    toLocation.setLongitude(longitude);
                    toLocation.setLatitude(latitude);
                    toLocation.setAddrStr(address);
                }
            }
            image_selected.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mHandler.sendEmptyMessage(3013);
                }
            });
        }

        mLocClient = new LocationClient(this);
        // Both success and failure end in locateMyPosition. In view-only mode the known
        // destination wins over the device fix, so the map opens on it. On failure with no
        // destination yet, the call only dismisses the loading view.
        BaiduMapUtils.getInstance().LocateMyPosition(mLocClient, new BaiduMapUtils.LocationCallBack() {
            @Override
            public void LocateSuccess(BDLocation mCurrentLocation) {
                currentLocation = mCurrentLocation;
                if (!closeChooseDialog) {
                    if (mCurrentLocation == null) {
                        if (mLoadingView != null)
                            mLoadingView.showFailed(true, "定位失败");
                        Toast.makeText(mContext, "定位失败...", Toast.LENGTH_SHORT).show();
                    } else {
                        locateMyPosition(mCurrentLocation);
                    }
                } else {
                    if (toLocation == null) {
                        locateMyPosition(mCurrentLocation);
                    } else {
                        locateMyPosition(toLocation);
                    }
                }
            }

            @Override
            public void LocateFailed() {
                if (!closeChooseDialog) {
                    if (mLoadingView != null)
                        mLoadingView.showFailed(true, "定位失败");
                    Toast.makeText(mContext, "定位失败...", Toast.LENGTH_SHORT).show();
                } else {
                    locateMyPosition(toLocation);
                }
            }
        });

        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {
            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {
            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {
            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {

                // This local shadows the field of the same name. Only latitude and longitude are
                // updated here, never the stored target, and not in view-only mode, where they
                // hold the destination.
                LatLng toLocation = mapStatus.target;
                LogUtils.e("onMapStatusChangeFinish", "latitude===>" + toLocation.latitude + "\n"
                        + "longitude==>" + toLocation.longitude);
                // In pick mode, every finished move makes the map center the selection and queues
                // one reverse-geocoding request. A pending 3012 message is not doubled. Zoom moves
                // and view-only mode take the else branch, which only re-arms the flag.
                if (requestLocationInfo && toLocation != null && !closeChooseDialog) {
                    latitude = toLocation.latitude;
                    longitude = toLocation.longitude;
                    if (!isItemClick && !closeChooseDialog && !mHandler.hasMessages(3012))
                        mHandler.sendEmptyMessage(3012);
                    isItemClick = false;
                } else {
                    requestLocationInfo = true;
                }
            }
        });

        // A list click copies the place into the selection and moves the marker. If that move ends
        // in a status-change finish, isItemClick makes it skip a new request.
        baiduMapAdapter.addOnLocationClick(new BaiduMapAdapter.OnLocationClick() {
            @Override
            public void OnClick(int position) {
                LogUtils.e("onLocationClick", "position===>" + position);
                // Ignores positions that the copied list does not have, including every position
                // when the list is empty.
                if (requestLocationList.size() == 0 || position >= requestLocationList.size())
                    return;
                // The point's Y value is used as latitude and its X value as longitude.
                latitude = requestLocationList.get(position).getPoint().getY();
                longitude = requestLocationList.get(position).getPoint().getX();
                address = requestLocationList.get(position).getAddr();
                name = requestLocationList.get(position).getName();
                isItemClick = true;
                if (rl_mylocation.getVisibility() == View.VISIBLE)
                    image_selected.setVisibility(View.INVISIBLE);
                locateByLatLng();
            }
        });
    }

    /**
     * Builds the UI from the mode flags read in init. In view-only mode it also loads the
     * destination coordinates and address that initMapView shows. The receiver registered here is
     * unregistered in onDestroy.
     */
    private void initView() {
        tool_bar.setContentInsetsAbsolute(0, 0);

        IntentFilter iFilter = new IntentFilter();
        iFilter.addAction("permission check error");
        iFilter.addAction("network error");
        mBaiduReceiver = new BaiduSDKReceiver();
        registerReceiver(mBaiduReceiver, iFilter);
        if (isSend) {
            sendButton.setText(mContext.getResources().getString(R.string.button_send));
        } else {
            sendButton.setText(mContext.getResources().getString(R.string.confirm));
        }

        // Defaults of 0.0 for missing coordinate extras leave the selection unset, which routes
        // view-only mode to the address search.
        if (closeChooseDialog) {
            locationRecyclerView.setVisibility(View.GONE);
            sendButton.setVisibility(View.GONE);
            btn_reset_location.setVisibility(View.GONE);
            longitude = getIntent().getDoubleExtra("longitude", 0.0);
            latitude = getIntent().getDoubleExtra("latitude", 0.0);
            address = getIntent().getStringExtra("address");
        }

        baiduMapAdapter = new BaiduMapAdapter(mContext);
        linearlayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        locationRecyclerView.setAdapter(baiduMapAdapter);
        locationRecyclerView.setLayoutManager(linearlayoutManager);
        locationRecyclerView.setItemAnimator(new DefaultItemAnimator());
        if (closeSearch) {
            fl_root.setVisibility(View.GONE);
        } else {
            fl_root.setVisibility(View.VISIBLE);
            tv_text.setText(mContext.getResources().getString(R.string.search_addr));
        }

    }

    /**
     * The my-location row handler and the POI listener use mBaiduMap, so they rely on initMapView
     * having run before they fire.
     */
    private void initListener() {
        imb_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendLocation();
            }
        });

        btn_zoom_in.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestLocationInfo = false;
                BaiduMapUtils.zoomInMapView(mBaiduMapView);
            }
        });

        btn_zoom_out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestLocationInfo = false;
                BaiduMapUtils.zoomOutMapView(mBaiduMapView);
            }
        });

        // Stops a running client before starting it again so locating begins anew. Nothing happens
        // before initMapView has created the client.
        btn_reset_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLocClient != null) {
                    if (mLocClient.isStarted()) {
                        mLocClient.stop();
                    }
                    mLocClient.start();
                }
            }
        });
        // Opens the address search with the city of the latest accepted fix. That city is null
        // until locateMyPosition has set it.
        fl_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MapAddrSearchActivity.class);
                intent.putExtra("CURRENT_CITY", mCurrentCity);
                startActivity(intent);
            }
        });
        // Moves back to the point of the last reverse-geocoding answer, not to the latest device
        // fix.
        rl_mylocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMarker = BaiduMapUtils.getInstance().move2MyLocation(mDraglatitude, mDraglongitude, mBaiduMap, 1, true);
            }
        });
        // Used only in view-only mode, for a destination given by address alone. A null result or
        // RESULT_NOT_FOUND marks the place as not found. On NO_ERROR the first hit becomes the
        // destination and gets a marker. Any other error code changes nothing.
        mPoiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
            @Override
            public void onGetPoiResult(PoiResult poiResult) {
                if (poiResult == null || poiResult.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
                    isFindLocation = false;
                    Toast.makeText(mContext, "未找到地址定位，请沟通后前往", Toast.LENGTH_LONG).show();
                    return;
                }
                if (poiResult != null && poiResult.error == SearchResult.ERRORNO.NO_ERROR) {
                    isFindLocation = true;
                    List<PoiInfo> poiList = poiResult.getAllPoi();
                    if (poiList != null && poiList.size() > 0) {
                        PoiInfo bean = poiList.get(0);
                        latitude = bean.location.latitude;
                        longitude = bean.location.longitude;
                        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.icon_choose_location);
                        MarkerOptions option = new MarkerOptions().position(bean.location).icon(bitmap);
                        mBaiduMap.addOverlay(option);
                        BDLocation location = new BDLocation();
                        location.setAddrStr(bean.address);
                        location.setLatitude(bean.getLocation().latitude);
                        location.setLongitude(bean.getLocation().longitude);
                        mMarker = BaiduMapUtils.getInstance().move2MyLocation(location, mBaiduMap, 1, false);
                        // The destination is set only when none exists yet, so the first hit of
                        // the first successful search stays.
                        if (toLocation == null) {
                            toLocation = new BDLocation();
                            toLocation.setLocType(BDLocation.TypeNetWorkLocation);
                            toLocation.setLongitude(bean.location.longitude);
                            toLocation.setLatitude(bean.location.latitude);
                            toLocation.setAddrStr(bean.address);
                        }
                    }
                }
            }

            @Override
            public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

            }

            @Override
            public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {

            }

            @Override
            public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

            }
        });
    }

    /**
     * Reuses one BDLocation for list selections, typed as a network fix so it matches the accepted
     * fix types, and moves the marker to it.
     */
    private void locateByLatLng() {
        if (selectedLocation == null) {
            selectedLocation = new BDLocation();
        }
        selectedLocation.setLocType(BDLocation.TypeNetWorkLocation);
        selectedLocation.setLatitude(latitude);
        selectedLocation.setLongitude(longitude);
        selectedLocation.setAddrStr(address);
        mMarker = BaiduMapUtils.getInstance().move2MyLocation(selectedLocation, mBaiduMap, 1, true);
    }

    /**
     * The parameter shadows the field toLocation, which outside view-only mode is assigned only
     * once the fix has been posted to locHander (in view-only mode the field is the destination).
     * The loading view is dismissed even when the location is null.
     */
    private void locateMyPosition(BDLocation toLocation) {
        if (mLoadingView != null)
            mLoadingView.dismissLoadingView();
        if (toLocation == null)
            return;
        if (mMarker != null) mMarker.remove();
        // Only network, offline and GPS fix types are used. Any other type just closes the loading
        // dialog.
        if (toLocation.getLocType() == BDLocation.TypeNetWorkLocation || toLocation.getLocType() == BDLocation.TypeOffLineLocation || toLocation.getLocType() == BDLocation.TypeGpsLocation) {
            Message msg = locHander.obtainMessage();
            Log.e("locateMyPosition", "longitude===>" + toLocation.getLongitude()
                    + "\n" + "latitude===>" + toLocation.getLatitude()
                    + "\n" + "addrStr===>" + toLocation.getAddrStr()
                    + "\n" + "city===>" + toLocation.getCity());
            Bundle location = BaiduMapUtils.getInstance().Algorithm(toLocation);
            mCurrentCity = toLocation.getCity();
            // Applies only in view-only mode with both coordinates at 0 and an address given. The
            // destination is then searched by that address in the fix's city, requesting the first
            // page of 20 results.
            if (closeChooseDialog && latitude == 0 && longitude == 0 && !StringUtils.isEmpty(address)) {
                mPoiSearch.searchInCity(new PoiCitySearchOption().city(mCurrentCity).keyword(address).pageCapacity(20).cityLimit(false).pageNum(0));
            }
            // Algorithm supplies the bundle that locHander reads. Only when it returns one is the
            // fix posted and the client stopped, which ends locating after a single accepted fix.
            // In pick mode the fix is also stored.
            if (location != null) {
                location.putParcelable("my_location", toLocation);
                msg.setData(location);
                locHander.sendMessage(msg);
                if (mLocClient != null && mLocClient.isStarted()) {
                    mLocClient.stop();
                }
                if (!closeChooseDialog)
                    this.toLocation = toLocation;
            }
        } else {
            if (loadingBaiduMapDialog != null && loadingBaiduMapDialog.isShowing()) {
                loadingBaiduMapDialog.dismiss();
            }
        }
    }

    /**
     * Shows a placeholder on the my-location row. It then builds the primary and spare
     * reverse-geocoding URLs. Each carries the app key plus the signing SHA-1 and the package name
     * joined by ';', and each ends at 'location=' so requestPoi can append the coordinates.
     */
    private void requestLocationData(double lat, double lng) {
        tv_mylocation_name.setText("[位置]");
        image_selected.setVisibility(View.VISIBLE);
        if (rl_mylocation.getVisibility() != View.VISIBLE)
            rl_mylocation.setVisibility(View.VISIBLE);
        String latLng = lat + "," + lng;
        String mcode = AppUtils.getSha1(mContext);
        String packageName = AppUtils.getPackageName(mContext);
        String baiduKe = getResources().getString(R.string.location_baidu_appkey);
        final String url = "https://api.map.baidu.com/geocoder/v2/?ak=" + baiduKe +
                "&mcode=" + mcode + ";" + packageName + "&output=json&pois=1&location=";
        final String urlSpare = "https://api.map.baidu.com/reverse_geocoding/v3/?ak=" + baiduKe +
                "&mcode=" + mcode + ";" + packageName +
                "&output=json&extensions_poi=1&location=";
        requestPoi(url, urlSpare, lat, lng);
    }

    /**
     * Appends 'latitude,longitude' to url, so 22.5 and 114.0 give '...location=22.5,114.0'. A body
     * with status 0 goes to mHandler as message 3010. Any other status retries once with spareUrl
     * and an empty spare, so the second attempt cannot recurse. A non-200 reply or a transport
     * failure shows a toast without trying the spare.
     */
    private void requestPoi(final String url, final String spareUrl, final double latitude, final double longtitude) {
        String latMid = latitude + "," + longtitude;
        RetrofitUtils.getInstance().creatBaseApi(OtherService.class).getPoi(url + latMid)
                .enqueue(new Callback<PaiLocationPoiEntity>() {
                    @Override
                    public void onResponse(Call<PaiLocationPoiEntity> call, Response<PaiLocationPoiEntity> response) {
                        if (response.code() == 200 && response.body() != null) {
                            PaiLocationPoiEntity data = response.body();
                            if (data.getStatus() == 0) {
                                Message msg = mHandler.obtainMessage(3010, data);
                                mHandler.sendMessage(msg);
                            } else {
                                if (!TextUtils.isEmpty(spareUrl)) {
                                    requestPoi(spareUrl, "", latitude, longtitude);
                                } else {
                                    Toast.makeText(mContext, "两个逆向地址都失败", Toast.LENGTH_LONG).show();
                                }
                            }
                        } else {
                            Toast.makeText(mContext, "两个逆向地址都失败", Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<PaiLocationPoiEntity> call, Throwable t) {
                        Toast.makeText(mContext, "获取定位信息失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Created on first use by locateByLatLng and reused for every later list click.
     */
    private BDLocation selectedLocation;

    /**
     * Handles fixes posted by locateMyPosition and moves the marker, passing true as the last
     * argument only in pick mode. In pick mode it also copies the fix into the selection and
     * queues reverse geocoding. Exceptions are printed, and the loading dialog is closed in every
     * case.
     */
    private Handler locHander = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            try {
                Log.e("mapmapmap", "收到Handler");
                BDLocation dbLocation = msg.getData().getParcelable("my_location");
                // Defaults to 0 when the bundle lacks it, and is passed through unchanged to
                // move2MyLocation.
                int isCalculate = msg.getData().getInt("iscalculate");
                if (dbLocation != null) {
                    if (closeChooseDialog) {
                        mMarker = BaiduMapUtils.getInstance().move2MyLocation(dbLocation, mBaiduMap, isCalculate, false);
                    } else {
                        mMarker = BaiduMapUtils.getInstance().move2MyLocation(dbLocation, mBaiduMap, isCalculate, true);
                    }
                    // In view-only mode position and address are the destination, which a device
                    // fix shown here does not replace.
                    if (!closeChooseDialog) {
                        latitude = dbLocation.getLatitude();
                        longitude = dbLocation.getLongitude();
                    }
                    if (!closeChooseDialog && !TextUtils.isEmpty(dbLocation.getAddrStr())) {
                        address = dbLocation.getAddrStr();
                        name = address;
                    }
                    LogUtils.d("building name -->" + name);
                    if (!closeChooseDialog && !mHandler.hasMessages(3012))
                        mHandler.sendEmptyMessage(3012);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (loadingBaiduMapDialog != null && loadingBaiduMapDialog.isShowing()) {
                    loadingBaiduMapDialog.dismiss();
                }
            }
            return false;
        }
    });
    /**
     * 3010 applies a reverse-geocoding answer, 3012 starts one for the current selection, and 3013
     * opens the route dialog in view-only mode. Created on the main thread, so its callbacks may
     * touch views.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            Log.e("mapmapmap", "收到Handler");
            switch (msg.what) {
                case 3010:
                    // The adapter is cleared before the null check, so an answer without a result
                    // leaves the list empty.
                    baiduMapAdapter.clearLocationData();
                    PaiLocationPoiEntity data = (PaiLocationPoiEntity) msg.obj;
                    if (data != null && data.getResult() != null) {
                        tv_mylocation_name.setText(data.getResult().getFormatted_address());
                        image_selected.setVisibility(View.VISIBLE);
                        // The selection takes its location and formatted address from the answer.
                        // mDraglatitude and mDraglongitude keep a copy for the my-location row.
                        latitude = data.getResult().getLocation().getLat();
                        longitude = data.getResult().getLocation().getLng();
                        mDraglatitude = latitude;
                        mDraglongitude = longitude;
                        address = data.getResult().getFormatted_address();
                        if (data.getResult().getPois() != null && data.getResult().getPois().size() != 0) {
                            baiduMapAdapter.addAllList(data.getResult().getPois());
                            if (baiduMapAdapter.getItemCount() != 0)
                                locationRecyclerView.smoothScrollToPosition(0);
                            requestLocationList.clear();
                            requestLocationList.addAll(data.getResult().getPois());
                        }
                    } else {
                        LogUtils.e("handler", "PaiLocationPoiEntity is null");
                    }
                    break;
                case 3012:
                    // Skipped while either coordinate is 0, for example before the first fix.
                    if (latitude != 0 && longitude != 0) {
                        requestLocationData(latitude, longitude);
                    }
                    break;
                case 3013:
                    // Requires a found destination. Without a device fix, the dialog gets 0.0, 0.0
                    // and an empty address as the start.
                    if (isFindLocation && latitude != 0 && longitude != 0) {
                        double currentLatitude = currentLocation != null ? currentLocation.getLatitude() : 0.00;
                        double currentLongitude = currentLocation != null ? currentLocation.getLongitude() : 0.00;
                        String currentAddress = currentLocation != null ? currentLocation.getAddrStr() : "";
                        double toLatitude = latitude;
                        double toLongitude = longitude;
                        String toAddress = address != null ? address : "";
                        if (mListDialog == null) {
                            mListDialog = new ChatMapDialog(BaiduMapActivity.this, currentLatitude, currentLongitude, currentAddress,
                                    toLatitude, toLongitude, toAddress);
                        }
                        mListDialog.show();
                    } else {
                        Toast.makeText(mContext, "未找到地址定位，请沟通后前往", Toast.LENGTH_LONG).show();
                    }
                    break;
            }
            return false;
        }
    });

    /**
     * Does nothing unless a point and an address are selected; name may still be null. The bus
     * registration is dropped before posting, so this activity's own onEvent does not handle the
     * event it posts.
     */
    public void sendLocation() {
        if (latitude == 0 || longitude == 0 || TextUtils.isEmpty(address))
            return;
        Intent intent = getIntent();
        intent.putExtra("latitude", latitude);
        intent.putExtra("longitude", longitude);
        intent.putExtra("address", address);
        intent.putExtra("name", name);
        setResult(Activity.RESULT_OK, intent);
        MyApplication.getBus().unregister(this);
        MapSelectEvent event = new MapSelectEvent();
        event.setAddress(address);
        event.setLat(latitude);
        event.setLng(longitude);
        event.setName(name);
        MyApplication.getBus().post(event);
        finish();
    }

    /**
     * Handles a MapSelectEvent posted elsewhere while this activity is registered. It returns that
     * place as the result on the launching intent and closes.
     */
    public void onEvent(MapSelectEvent event) {
        Intent intent = getIntent();
        intent.putExtra("latitude", event.getLat());
        intent.putExtra("longitude", event.getLng());
        intent.putExtra("address", event.getAddress());
        intent.putExtra("name", event.getName());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Closes without calling setResult here, so only a result set earlier reaches the caller.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Pauses the map view and the custom map style and stops locating. Failures are printed, and
     * the rest of the pause still runs.
     */
    @Override
    protected void onPause() {
        try {
            MapView.setMapCustomEnable(false);
            mBaiduMapView.onPause();
            if (mLocClient != null && mLocClient.isStarted()) {
                mLocClient.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onPause();
        // Outside view-only mode it is cleared so the next location callback after resume does
        // not reuse the old target; locateMyPosition stores it again on success. In view-only
        // mode it is the destination, which the next fix shows again.
        if (!closeChooseDialog)
            toLocation = null;
    }

    /**
     * mLocClient is null until initMapView has run, for example while the permission answer is
     * pending. In that case only the map view resumes.
     */
    @Override
    protected void onResume() {
        try {
            MapView.setMapCustomEnable(true);
            mBaiduMapView.onResume();
            if (mLocClient != null) {
                mLocClient.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onResume();
    }

    /**
     * Releases everything in one try block, so an exception in an earlier step skips the later
     * ones. The receiver and bus registrations made in initView and init are undone here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (mLocClient != null && mLocClient.isStarted()) {
                mLocClient.stop();
            }
            MapView.setMapCustomEnable(false);
            mBaiduMapView.onDestroy();
            unregisterReceiver(mBaiduReceiver);
            BaiduMapUtils.getInstance().clearLocationList();
            MyApplication.getBus().unregister(this);
            if (mPoiSearch != null) {
                mPoiSearch.destroy();
                mPoiSearch = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 构造广播监听类，监听 SDK key 验证以及网络异常广播
     */
    public class BaiduSDKReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reacts only to the two actions registered in initView, each with a short toast.
            String action = intent.getAction();
            String str_network_error = getResources().getString(R.string.Network_error);
            if (action.equals("permission check error")) {
                String str_permission_check_error = getResources().getString(R.string.please_check);
                Toast.makeText(mContext, str_permission_check_error, Toast.LENGTH_SHORT).show();
            } else if (action.equals("network error")) {
                Toast.makeText(mContext, str_network_error, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
