/*
 * Stacks the spinning scan and the layout of found people in one frame and forwards calls to them:
 * loading calls and their listener go to the scan, the people list and tap listener to the people
 * layout.
 */
package com.lormero.forum.wedgit.RadarView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.lormero.forum.entity.chat.InfoFlowNearByPeople;
import com.lormero.forum.radar.RandomLinearlayout;

import java.util.List;

/**
 * The nearby radar: the scan turns at the centre while people are looked for, and the people
 * found are placed around it.
 */
public class RadarView extends FrameLayout {

    private final RadarLoadingView loadingView;
    private final RandomLinearlayout peopleView;

    public RadarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadingView = new RadarLoadingView(context);
        peopleView = new RandomLinearlayout(context);
        addView(loadingView);
        // Added second, so the people layout is drawn over the scan.
        addView(peopleView);
    }

    public void showLoading() {
        loadingView.start();
    }

    public void stopLoading() {
        loadingView.stop();
    }

    /**
     * Replaces what the people layout shows; loading is not stopped here, so callers call
     * stopLoading themselves.
     */
    public void setUserData(List<InfoFlowNearByPeople> people) {
        peopleView.setPeople(people);
    }

    public void setOnLoadingStateChangedListener(RadarLoadingView.OnLoadingStateChangedListener listener) {
        loadingView.setOnLoadingStateChangedListener(listener);
    }

    public void setOnRippleViewClickListener(RandomLinearlayout.OnRippleViewClickListener listener) {
        peopleView.setOnRippleViewClickListener(listener);
    }
}
