/*
 * Stand-in for the Baidu map SDK's BitmapDescriptor (not served): a marker's icon, by resource.
 */
package com.baidu.mapapi.map;

public class BitmapDescriptor {

    final int resId;

    BitmapDescriptor(int resId) {
        this.resId = resId;
    }
}
