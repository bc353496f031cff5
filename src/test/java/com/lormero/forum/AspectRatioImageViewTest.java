/*
 * Measures an AspectRatioImageView created with a ratio attribute in a running activity: with a
 * positive ratio its height follows its width divided by the ratio, and with ratio 0 it keeps the
 * height its parent fixes.
 */
package com.lormero.forum;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.util.AttributeSet;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AspectRatioImageViewTest {

    private AspectRatioImageView view(String ratio) {
        Activity activity = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        // The ratio is given as text, as a layout file would give it, so the view's own attribute
        // reading is exercised.
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.ratio, ratio).build();
        return new AspectRatioImageView(activity, attrs);
    }

    @Test
    public void heightFollowsWidthAndLayoutRatio() {
        AspectRatioImageView view = view("1.5");
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertEquals(300, view.getMeasuredWidth());
        // 300 wide at ratio 1.5 gives 300 / 1.5 = 200, and since the height spec is UNSPECIFIED
        // only the ratio can produce that value.
        assertEquals(200, view.getMeasuredHeight());
    }

    @Test
    public void noPositiveRatioKeepsPlainMeasurement() {
        AspectRatioImageView view = view("0");
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.EXACTLY));
        // With ratio 0 the EXACTLY 120 height passes through unchanged.
        assertEquals(120, view.getMeasuredHeight());
    }
}
