/*
 * Stand-in for the Baidu map SDK's MapStatusUpdate (not served): a change of centre and/or zoom,
 * made by MapStatusUpdateFactory and applied by BaiduMap.setMapStatus.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatusUpdate {

    private final LatLng target;
    private final float zoom;
    private final float zoomBy;

    MapStatusUpdate(LatLng target, float zoom, float zoomBy) {
        this.target = target;
        this.zoom = zoom;
        this.zoomBy = zoomBy;
    }

    /** Zoom levels run from 4 to 21, as on Baidu's maps. */
    MapStatus apply(MapStatus status) {
        float to = Float.isNaN(zoom) ? status.zoom + zoomBy : zoom;
        return new MapStatus(target != null ? target : status.target, Math.max(4, Math.min(21, to)));
    }
}
