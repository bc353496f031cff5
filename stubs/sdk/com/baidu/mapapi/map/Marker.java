/*
 * Stand-in for the Baidu map SDK's Marker (not served): a marker on a map until removed.
 */
package com.baidu.mapapi.map;

public class Marker {

    final MarkerOptions options;
    private final BaiduMap map;

    Marker(BaiduMap map, MarkerOptions options) {
        this.map = map;
        this.options = options;
    }

    public void remove() {
        map.remove(this);
    }
}
