/*
 * Stand-in for the Baidu map SDK's MapView (not served; there is no renderer): a plain view that
 * draws the map's markers around its centre on a plain ground, and lets a drag move the centre.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

public class MapView extends FrameLayout {

    private final BaiduMap map = new BaiduMap(this);
    private float downX, downY;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setBackgroundColor(Color.rgb(0xE8, 0xF0, 0xE0));
    }

    /** Custom map styles are not drawn. */
    public static void setMapCustomEnable(boolean enable) {
    }

    public BaiduMap getMap() {
        return map;
    }

    public void onPause() {
    }

    public void onResume() {
    }

    /** There is no renderer to release. */
    public void onDestroy() {
    }

    /** Pixels per degree at the map's zoom (256-pixel tiles, 2^zoom across the world). */
    private double scale() {
        return 256 * Math.pow(2, map.getMapStatus().zoom) / 360;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        LatLng centre = map.getMapStatus().target;
        for (Marker marker : map.markers) {
            int x = (int) (getWidth() / 2 + (marker.options.position.longitude - centre.longitude) * scale());
            int y = (int) (getHeight() / 2 - (marker.options.position.latitude - centre.latitude) * scale());
            Drawable icon = getContext().getDrawable(marker.options.icon.resId);
            icon.setBounds(x - 16, y - 32, x + 16, y);
            icon.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        LatLng centre = map.getMapStatus().target;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP && (event.getX() != downX || event.getY() != downY)) {
            map.setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(
                    centre.latitude + (event.getY() - downY) / scale(),
                    centre.longitude - (event.getX() - downX) / scale())));
        }
        return true;
    }
}
