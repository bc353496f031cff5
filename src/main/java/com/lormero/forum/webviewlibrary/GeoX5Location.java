package com.lormero.forum.webviewlibrary;

import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;

/**
 * A page's request for the device's position, in the X5 web view.
 */
public class GeoX5Location {

    final GeolocationPermissionsCallback callback;

    public GeoX5Location(GeolocationPermissionsCallback callback) {
        this.callback = callback;
    }
}
