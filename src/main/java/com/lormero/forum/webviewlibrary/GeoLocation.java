package com.lormero.forum.webviewlibrary;

import android.webkit.GeolocationPermissions;

/**
 * A page's request for the device's position, in the system web view.
 */
public class GeoLocation {

    final GeolocationPermissions.Callback callback;

    public GeoLocation(GeolocationPermissions.Callback callback) {
        this.callback = callback;
    }
}
