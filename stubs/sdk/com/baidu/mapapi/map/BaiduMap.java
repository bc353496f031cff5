/*
 * Stand-in for the Baidu map SDK's BaiduMap (not served; there is no renderer): keeps the map's
 * status and markers, has its view redraw them, and reports every status change to the listener
 * on the main thread afterwards, as the renderer does once a frame is drawn.
 */
package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

    public static final int MAP_TYPE_NORMAL = 1;

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    final List<Marker> markers = new ArrayList<>();
    private final View view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MapStatus status;
    private OnMapStatusChangeListener listener;

    /** Opens on the device's last known position, where a real map opens on its default city. */
    BaiduMap(View view) {
        this.view = view;
        BDLocation last = new LocationClient(view.getContext()).getLastKnownLocation();
        status = new MapStatus(new LatLng(last.getLatitude(), last.getLongitude()), 12);
    }

    public MapStatus getMapStatus() {
        return status;
    }

    public void setMapStatus(MapStatusUpdate update) {
        final MapStatus now = status = update.apply(status);
        view.invalidate();
        handler.post(() -> {
            if (listener != null) {
                listener.onMapStatusChangeStart(now);
                listener.onMapStatusChange(now);
                listener.onMapStatusChangeFinish(now);
            }
        });
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        this.listener = listener;
    }

    /** Only the normal map is drawn. */
    public void setMapType(int type) {
    }

    /** The my-location layer is not drawn. */
    public void setMyLocationEnabled(boolean enabled) {
    }

    public Marker addOverlay(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    void remove(Marker marker) {
        markers.remove(marker);
        view.invalidate();
    }
}
