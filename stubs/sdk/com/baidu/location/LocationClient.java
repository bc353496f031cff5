/*
 * Stand-in for the Baidu location SDK's LocationClient (not served; there is no device to locate).
 * start() delivers one fix to the registered listeners on the main thread, unless stop() comes
 * first. The fix comes from four settings, defaults in res/values/location.xml; a test or the
 * launcher sets them before a screen locates, e.g.
 *     SpUtils.getInstance().putString(LocationClient.LATITUDE, "30.2741");  // LONGITUDE, CITY, ADDRESS
 * An empty LATITUDE gives a failed fix (TypeServerError).
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lormero.forum.R;
import com.wangjing.utilslibrary.sharedpreferences.SpUtils;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    public static final String LATITUDE = "location_latitude";
    public static final String LONGITUDE = "location_longitude";
    public static final String CITY = "location_city";
    public static final String ADDRESS = "location_address";

    private final Context context;
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable deliver = this::deliver;
    private boolean started;

    public LocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        started = true;
        handler.post(deliver);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(deliver);
    }

    public boolean isStarted() {
        return started;
    }

    private String setting(String key, int def) {
        return SpUtils.getInstance().getString(key, context.getString(def));
    }

    /** The fix the settings give now. */
    public BDLocation getLastKnownLocation() {
        BDLocation location = new BDLocation();
        String latitude = setting(LATITUDE, R.string.location_latitude);
        if (latitude.isEmpty()) {
            location.setLocType(BDLocation.TypeServerError);
        } else {
            location.setLocType(BDLocation.TypeGpsLocation);
            location.setLatitude(Double.parseDouble(latitude));
            location.setLongitude(Double.parseDouble(setting(LONGITUDE, R.string.location_longitude)));
            location.setCity(setting(CITY, R.string.location_city));
            location.setAddrStr(setting(ADDRESS, R.string.location_address));
            location.setRadius(30);
        }
        return location;
    }

    private void deliver() {
        BDLocation location = getLastKnownLocation();
        for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
            listener.onReceiveLocation(location);
        }
    }
}
