/*
 * Shows a list of people as round labels scattered around the view's centre, and a tap on one
 * reports that person's position in the list. setPeople builds one child per person and stores in
 * its tag where it goes; onLayout reads that tag to place each child, so every child must come
 * from setPeople.
 */
package com.lormero.forum.radar;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lormero.forum.entity.chat.InfoFlowNearByPeople;

import java.util.List;
import java.util.Random;

/**
 * People placed at random around the centre, each a tappable ripple that tells the listener its
 * index in the list given.
 */
public class RandomLinearlayout extends FrameLayout {

    public interface OnRippleViewClickListener {
        void onRippleViewClicked(View v, int index);
    }

    private final Random random = new Random();
    /**
     * Null until set, and taps are ignored while it is.
     */
    private OnRippleViewClickListener listener;

    public RandomLinearlayout(Context context) {
        super(context);
    }

    public void setOnRippleViewClickListener(OnRippleViewClickListener listener) {
        this.listener = listener;
    }

    public void setPeople(List<InfoFlowNearByPeople> people) {
        // A second call replaces everyone, so indices always match the latest list.
        removeAllViews();
        for (int i = 0; i < people.size(); i++) {
            int index = i;
            TextView ripple = new TextView(getContext());
            ripple.setText(people.get(i).getUsername() + "\n" + people.get(i).getDistance());
            ripple.setGravity(Gravity.CENTER);
            // 12 dp turned into pixels, e.g. 24 px at density 2.
            int pad = (int) (12 * getResources().getDisplayMetrics().density);
            ripple.setPadding(pad, pad, pad, pad);
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(0x6633B5E5);
            ripple.setBackground(circle);
            // where on the radar: a turn around the centre and a share of the radius (the list is
            // nearest first, so the nearest are innermost)
            ripple.setTag(new double[]{2 * Math.PI * (i + random.nextDouble() * 0.6) / people.size(), 0.3 + 0.6 * (i + 1) / people.size()});
            // The loop's index is captured so the listener gets the list position, not the
            // child's.
            ripple.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onRippleViewClicked(v, index);
                }
            });
            addView(ripple, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Each child's tag holds {angle, share}; with 4 people, the third (i = 2) gets share 0.3 +
        // 0.6 × 3 / 4 = 0.75 and an angle between π and 1.3π.
        int cx = (right - left) / 2;
        int cy = (bottom - top) / 2;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            double[] place = (double[]) child.getTag();
            // The child's centre sits share × (half width minus half child) from the centre; share
            // is at most 0.9, so with width 400 and a 100 px child the reach is 0.9 × 150 = 135
            // and the child spans at most 15 to 385, inside the view.
            int x = cx + (int) (Math.cos(place[0]) * place[1] * (cx - child.getMeasuredWidth() / 2)) - child.getMeasuredWidth() / 2;
            int y = cy + (int) (Math.sin(place[0]) * place[1] * (cy - child.getMeasuredHeight() / 2)) - child.getMeasuredHeight() / 2;
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
        }
    }
}
