/*
 * Builds a centred column of a spinner and a message in code and starts hidden. Every show variant
 * goes through show, which sets the failed flag, spinner, text and background, then makes the view
 * visible. The view is clickable, so while it shows, touches do not reach the content beneath;
 * only in the failed state does a tap reach onFailedClickListener. dismissLoadingView hides it and
 * clears the flag.
 */
package com.lormero.forum.wedgit;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lormero.forum.R;

/**
 * Lies over a screen's content: loading, empty or failed (a tap on failed calls the listener).
 * The boolean arguments say whether it hides the content behind its own background.
 */
public class LoadingView extends FrameLayout {

    private final ProgressBar progressBar;
    private final TextView message;
    private boolean failed;
    private OnClickListener onFailedClickListener;

    public LoadingView(Context context) {
        super(context);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER_HORIZONTAL);
        progressBar = new ProgressBar(context);
        message = new TextView(context);
        message.setTextColor(getResources().getColor(R.color.text_gray));
        box.addView(progressBar);
        box.addView(message);
        addView(box, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Being clickable makes it take touches even when no listener acts, so the content behind
        // cannot be tapped.
        setClickable(true);
        setOnClickListener(v -> {
            if (failed && onFailedClickListener != null) {
                onFailedClickListener.onClick(v);
            }
        });
        setVisibility(GONE);
    }

    /**
     * The failed flag is kept so the click handler and isShowFail know the current state.
     */
    private void show(boolean progress, String text, boolean failed, boolean background) {
        this.failed = failed;
        progressBar.setVisibility(progress ? VISIBLE : GONE);
        message.setText(text);
        // With background, the loading_background colour covers the content; without it, the
        // content shows through.
        setBackgroundColor(background ? getResources().getColor(R.color.loading_background) : Color.TRANSPARENT);
        setVisibility(VISIBLE);
    }

    public void showLoading() {
        showLoading(true);
    }

    public void showLoading(boolean background) {
        show(true, getContext().getString(R.string.loading), false, background);
    }

    /** Loading below the top topDp of the screen, which stays in sight. */
    public void showLoading(boolean background, int topDp) {
        // The layout params must already be MarginLayoutParams, so the view needs a parent whose
        // params have margins. Example: topDp 48 at density 2 gives a 96 px margin, which stays
        // for later shows.
        MarginLayoutParams params = (MarginLayoutParams) getLayoutParams();
        params.topMargin = (int) (topDp * getResources().getDisplayMetrics().density);
        setLayoutParams(params);
        showLoading(background);
    }

    public void showEmpty() {
        showEmpty(getContext().getString(R.string.load_empty));
    }

    public void showEmpty(String text) {
        // The empty state always hides the content behind the background.
        show(false, text, false, true);
    }

    public void showFailed(int code) {
        showFailed(true, code);
    }

    public void showFailed(boolean background, int code) {
        // Code 404 shows the load_failed text followed by "(404)".
        showFailed(background, getContext().getString(R.string.load_failed) + "(" + code + ")");
    }

    public void showFailed(boolean background, String text) {
        show(false, text, true, background);
    }

    public void dismissLoadingView() {
        // The flag is cleared so a stale failed state cannot fire the listener after the view is
        // shown again for loading.
        failed = false;
        setVisibility(GONE);
    }

    public boolean isShowFail() {
        // The failed state counts only while the view is visible.
        return failed && getVisibility() == VISIBLE;
    }

    public boolean isShowLoadingView() {
        return getVisibility() == VISIBLE;
    }

    public void setOnFailedClickListener(View.OnClickListener listener) {
        onFailedClickListener = listener;
    }
}
