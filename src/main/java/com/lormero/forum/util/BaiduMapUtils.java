/*
 * One shared instance relays location fixes and moves a Baidu map. LocateMyPosition registers a
 * listener on the given client and starts it; the listener is never removed here, so the callback
 * fires on each fix the client delivers. Algorithm keeps the previous fix in lastLocation to
 * smooth the next one, and clearLocationList forgets it so the next fix stands as it is.
 * move2MyLocation then centres the map and can drop a marker, while the static helpers act on a
 * map view directly.
 */
package com.lormero.forum.util;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ZoomControls;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.lormero.forum.R;

/**
 * Locating and moving the Baidu map.
 */
public class BaiduMapUtils {

    private static final BaiduMapUtils instance = new BaiduMapUtils();
    /** The last fix Algorithm saw. */
    private BDLocation lastLocation;

    public interface LocationCallBack {
        void LocateSuccess(BDLocation location);

        void LocateFailed();
    }

    public static BaiduMapUtils getInstance() {
        return instance;
    }

    public void clearLocationList() {
        lastLocation = null;
    }

    /**
     * Starts the client; each usable fix goes to LocateSuccess, any other answer to LocateFailed.
     */
    public void LocateMyPosition(LocationClient client, final LocationCallBack callBack) {
        client.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // A null fix counts as type 0, which matches none of the usable types and so goes
                // to LocateFailed.
                int type = location == null ? 0 : location.getLocType();
                if (type == BDLocation.TypeGpsLocation || type == BDLocation.TypeNetWorkLocation
                        || type == BDLocation.TypeOffLineLocation || type == BDLocation.TypeCacheLocation) {
                    callBack.LocateSuccess(location);
                } else {
                    callBack.LocateFailed();
                }
            }
        });
        client.start();
    }

    /**
     * Smooths jitter: a fix within 20 m of the last one moves to their midpoint ("iscalculate" 1);
     * any other stands as it is ("iscalculate" 0).
     */
    public Bundle Algorithm(BDLocation location) {
        Bundle bundle = new Bundle();
        BDLocation last = lastLocation;
        // About 111320 m per degree of latitude; the longitude difference is scaled by
        // cos(latitude) below, as those degrees shrink away from the equator.
        double metresPerDegree = 111320;
        // Example: a fix 0.0001° north of the last is about 0.0001 × 111320 ≈ 11 m away, under 20,
        // so it moves to the midpoint; at 0.0002° (≈ 22 m) it stands. The first call after a clear
        // always stands.
        if (last != null && Math.hypot(location.getLatitude() - last.getLatitude(),
                (location.getLongitude() - last.getLongitude()) * Math.cos(Math.toRadians(last.getLatitude()))) * metresPerDegree < 20) {
            // The passed location object itself is changed, so the caller sees the midpoint too.
            location.setLatitude((location.getLatitude() + last.getLatitude()) / 2);
            location.setLongitude((location.getLongitude() + last.getLongitude()) / 2);
            bundle.putInt("iscalculate", 1);
        } else {
            bundle.putInt("iscalculate", 0);
        }
        // The smoothed point, not the raw one, becomes the reference for the next call.
        lastLocation = location;
        return bundle;
    }

    public Marker move2MyLocation(BDLocation location, BaiduMap map, int isCalculate, boolean addMarker) {
        return move2MyLocation(location.getLatitude(), location.getLongitude(), map, isCalculate, addMarker);
    }

    /**
     * Centres the map on the point and, with addMarker, marks it (the marker is returned, else
     * null). isCalculate (the point was smoothed) changes nothing here.
     */
    public Marker move2MyLocation(double latitude, double longitude, BaiduMap map, int isCalculate, boolean addMarker) {
        LatLng point = new LatLng(latitude, longitude);
        map.setMapStatus(MapStatusUpdateFactory.newLatLng(point));
        // Passing MarkerOptions makes addOverlay hand back a Marker, which the cast relies on.
        return addMarker ? (Marker) map.addOverlay(new MarkerOptions().position(point)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_choose_location))) : null;
    }

    /** Hides the map's logo and/or its zoom controls. */
    public static void goneMapViewChild(TextureMapView mapView, boolean goneLogo, boolean goneZoomControls) {
        for (int i = 0; i < mapView.getChildCount(); i++) {
            View child = mapView.getChildAt(i);
            // The logo is taken to be any ImageView child and the zoom controls any ZoomControls
            // child; all other children are left untouched.
            if ((goneLogo && child instanceof ImageView) || (goneZoomControls && child instanceof ZoomControls)) {
                child.setVisibility(View.GONE);
            }
        }
    }

    public static void zoomInMapView(TextureMapView mapView) {
        // Each call zooms one level in, and zoomOutMapView one level out, around the current
        // centre.
        mapView.getMap().setMapStatus(MapStatusUpdateFactory.zoomIn());
    }

    public static void zoomOutMapView(TextureMapView mapView) {
        mapView.getMap().setMapStatus(MapStatusUpdateFactory.zoomOut());
    }
}
