/*
 * Spins the radar scan image about its centre as a loading spinner and reports every start and
 * stop call to one optional listener, even when nothing was turning.
 */
package com.lormero.forum.wedgit.RadarView;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import androidx.appcompat.widget.AppCompatImageView;

import com.lormero.forum.R;

/**
 * The radar's scan, turning while loading; the listener hears when loading starts and stops.
 */
public class RadarLoadingView extends AppCompatImageView {

    public interface OnLoadingStateChangedListener {
        void onLoadingStart();

        void onLoadingStop();
    }

    private OnLoadingStateChangedListener listener;

    public RadarLoadingView(Context context) {
        super(context);
        setImageResource(R.mipmap.radar_scan);
        setScaleType(ScaleType.FIT_CENTER);
        // 48 dp in pixels, so the scan sits inset from the view's edges; at density 2 this is 96
        // px on each side.
        int pad = (int) (48 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
    }

    public void setOnLoadingStateChangedListener(OnLoadingStateChangedListener listener) {
        this.listener = listener;
    }

    public void start() {
        // Pivot at half the width and height: the image turns about its centre, one full turn per
        // 1.5 s at even speed, until stop clears it.
        RotateAnimation turn = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        turn.setDuration(1500);
        turn.setRepeatCount(Animation.INFINITE);
        turn.setInterpolator(new LinearInterpolator());
        startAnimation(turn);
        if (listener != null) {
            listener.onLoadingStart();
        }
    }

    public void stop() {
        clearAnimation();
        if (listener != null) {
            listener.onLoadingStop();
        }
    }
}
