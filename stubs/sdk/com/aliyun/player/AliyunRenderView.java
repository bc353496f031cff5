/*
 * Stand-in for the Aliyun player and its render view (com.aliyun.player, not served): a plain view
 * that draws no picture. It reads the video's duration from the file, keeps its play state and
 * position on the clock, and calls the listeners as the player would: prepared, rendering start,
 * the position about every 500 ms, looping or completion at the end, and each state change.
 */
package com.aliyun.player;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.source.UrlSource;

import device.Mp4;

public class AliyunRenderView extends View {

    private static final long TICK = 500;

    private IPlayer.OnPreparedListener onPreparedListener;
    private IPlayer.OnInfoListener onInfoListener;
    private IPlayer.OnErrorListener onErrorListener;
    private IPlayer.OnRenderingStartListener onRenderingStartListener;
    private IPlayer.OnCompletionListener onCompletionListener;
    private IPlayer.OnStateChangedListener onStateChangedListener;
    private String uri;
    private boolean loop;
    private boolean mute;
    private boolean autoPlay;
    private boolean rendered;
    private int state = IPlayer.idle;
    private long duration;
    // the position at playFrom, the clock time playing last (re)started
    private long position;
    private long playFrom;
    private final Runnable tick = this::tick;

    public AliyunRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPreparedListener(IPlayer.OnPreparedListener l) {
        onPreparedListener = l;
    }

    public void setOnInfoListener(IPlayer.OnInfoListener l) {
        onInfoListener = l;
    }

    public void setOnErrorListener(IPlayer.OnErrorListener l) {
        onErrorListener = l;
    }

    public void setOnRenderingStartListener(IPlayer.OnRenderingStartListener l) {
        onRenderingStartListener = l;
    }

    public void setOnCompletionListener(IPlayer.OnCompletionListener l) {
        onCompletionListener = l;
    }

    public void setOnStateChangedListener(IPlayer.OnStateChangedListener l) {
        onStateChangedListener = l;
    }

    /** Plays as soon as prepared. */
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    /** No picture is drawn, so there is nothing to scale. */
    public void setScaleMode(IPlayer.ScaleMode mode) {
    }

    /** No sound is played; the setting is kept. */
    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public void setDataSource(UrlSource source) {
        uri = source.getUri();
    }

    /** Reads the duration from the file; the answer (prepared or an error) comes through the listeners. */
    public void prepare() {
        duration = Mp4.read(uri).duration;
        if (duration <= 0) {
            setState(IPlayer.error);
            post(() -> {
                if (onErrorListener != null) onErrorListener.onError(new ErrorInfo(ErrorCode.ERROR_DEMUXER_OPENURL));
            });
            return;
        }
        position = 0;
        setState(IPlayer.prepared);
        post(() -> {
            if (onPreparedListener != null) onPreparedListener.onPrepared();
        });
        if (autoPlay) {
            start();
        }
    }

    public void start() {
        if (state != IPlayer.prepared && state != IPlayer.paused && state != IPlayer.completion) {
            return;
        }
        if (state == IPlayer.completion) {
            position = 0;
        }
        playFrom = SystemClock.uptimeMillis();
        setState(IPlayer.started);
        if (!rendered) {
            rendered = true;
            post(() -> {
                if (onRenderingStartListener != null) onRenderingStartListener.onRenderingStart();
            });
        }
        removeCallbacks(tick);
        postDelayed(tick, TICK);
    }

    public void pause() {
        if (state == IPlayer.started) {
            position = currentPosition();
            removeCallbacks(tick);
            setState(IPlayer.paused);
        }
    }

    public void seekTo(long ms, IPlayer.SeekMode mode) {
        position = Math.max(0, Math.min(ms, duration));
        playFrom = SystemClock.uptimeMillis();
    }

    public long getDuration() {
        return duration;
    }

    public void release() {
        removeCallbacks(tick);
        setState(IPlayer.stopped);
    }

    private long currentPosition() {
        return state == IPlayer.started ? position + SystemClock.uptimeMillis() - playFrom : position;
    }

    private void tick() {
        long now = currentPosition();
        if (now < duration) {
            info(InfoCode.CurrentPosition, now);
            postDelayed(tick, TICK);
        } else if (loop) {
            position = 0;
            playFrom = SystemClock.uptimeMillis();
            info(InfoCode.LoopingStart, 0);
            postDelayed(tick, TICK);
        } else {
            position = duration;
            info(InfoCode.CurrentPosition, duration);
            setState(IPlayer.completion);
            if (onCompletionListener != null) onCompletionListener.onCompletion();
        }
    }

    private void info(InfoCode code, long value) {
        if (onInfoListener != null) onInfoListener.onInfo(new InfoBean(code, value));
    }

    private void setState(int newState) {
        state = newState;
        post(() -> {
            if (onStateChangedListener != null) onStateChangedListener.onStateChanged(newState);
        });
    }
}
