/*
 * Draws progress as a white arc on a stroked ring: setProgress stores the fraction and
 * invalidates, and onDraw sweeps 360 degrees times that fraction.
 */
package com.lormero.forum.wedgit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring filled clockwise from the top as far as the progress, a fraction from 0 to 1.
 */
public class CircleProgressView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float progress;

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6);
        paint.setColor(Color.WHITE);
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The 3 px inset is half the 6 px stroke, which keeps the ring inside the view. Start
        // angle -90 is twelve o'clock, so progress 0.25 sweeps 90 degrees to three o'clock.
        canvas.drawArc(3, 3, getWidth() - 3, getHeight() - 3, -90, 360 * progress, false, paint);
    }
}
