/*
 * Stand-in for the Baidu map SDK's BaiduMap (not served; there is no renderer): keeps the map's
 * status and markers, has its view redraw them, and reports every status change to the listener
 * afterwards, as the renderer does once a frame is drawn: on the main thread, not before the view
 * is on screen, with the status the map has then.
 */
package com.baidu.mapapi.map;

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
        status = update.apply(status);
        view.invalidate();
        view.post(() -> {
            if (listener != null) {
                listener.onMapStatusChangeStart(status);
                listener.onMapStatusChange(status);
                listener.onMapStatusChangeFinish(status);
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
