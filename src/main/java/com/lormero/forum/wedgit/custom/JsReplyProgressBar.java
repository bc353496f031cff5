package com.lormero.forum.wedgit.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Upload progress laid over an attachment's thumbnail: a dark veil over the part still to go,
 * shrinking from the top, with the percentage in its middle.
 */
public class JsReplyProgressBar extends View {

    private final Paint veil = new Paint();
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mProgress = 100;
    private int progress;

    public JsReplyProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        veil.setColor(0x99000000);
        text.setColor(Color.WHITE);
        text.setTextAlign(Paint.Align.CENTER);
        text.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    /** The value that means done. */
    public void setMProgress(int max) {
        mProgress = max;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float done = mProgress <= 0 ? 0 : Math.min(1f, (float) progress / mProgress);
        canvas.drawRect(0, getHeight() * done, getWidth(), getHeight(), veil);
        canvas.drawText((int) (done * 100) + "%", getWidth() / 2f, getHeight() / 2f - (text.ascent() + text.descent()) / 2, text);
    }
}
