/*
 * Plays a bundled clip in VideoFullScreenActivity, as the helper comment describes it, by
 * advancing main-looper time. Synthetic touch sequences tap the video or drag the seek bar. The
 * seek bar's progress is read in milliseconds, with its max equal to the clip length. The cases
 * cover the cover image hiding, replay at the end, pause and seek, the toast for a missing file,
 * and the event-bus post when the activity is destroyed.
 */
package com.lormero.forum.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.lormero.forum.MyApplication;
import com.lormero.forum.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class VideoFullScreenActivityTest {

    /** 10 s, 32 x 32 */
    private static final String VIDEO = VideoFullScreenActivityTest.class.getResource("/clip.mp4").getPath();

    /**
     * The first flag goes into the "no_loop" extra and the second into "isBackInit". setup() runs
     * the activity through resume.
     */
    private ActivityController<VideoFullScreenActivity> open(boolean loop, boolean isBackInit) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoFullScreenActivity.class)
                .putExtra("video_path", VIDEO).putExtra("cover_url", "file:///sdcard/DCIM/clip.jpg")
                .putExtra("no_loop", loop).putExtra("isBackInit", isBackInit);
        return Robolectric.buildActivity(VideoFullScreenActivity.class, intent).setup();
    }

    /**
     * Playback progress follows the main looper's clock, so advancing it by ms plays that much of
     * the clip.
     */
    private static void play(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * The first x is a DOWN, the last an UP, and any between are MOVEs, all at half the view's
     * height. For example, {10, 60, 70} gives DOWN 10, MOVE 60, UP 70. Two equal xs make a tap,
     * while a single x sends only a DOWN.
     */
    private static void touch(View view, float... xs) {
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i < xs.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xs.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, xs[i], view.getHeight() / 2f, 0));
        }
    }

    @Test
    public void coverGoesWhenRenderingStartsAndATapAtTheEndPlaysAgain() {
        VideoFullScreenActivity activity = open(false, false).get();
        View cover = activity.findViewById(R.id.cover_video_fullscreen);
        SeekBar seek = activity.findViewById(R.id.seek_video_fullscreen);
        View playIcon = activity.findViewById(R.id.iv_play_video_fullscreen);
        // shown for the cover_url, then hidden (not gone) once rendering started
        assertEquals(View.INVISIBLE, cover.getVisibility());
        // 10000 is the 10 s clip length in milliseconds.
        assertEquals(10000, seek.getMax());

        // Eleven seconds runs past the end, so progress stops at the max and the play icon
        // returns.
        play(11000);
        assertEquals(10000, seek.getProgress());
        assertEquals(View.VISIBLE, playIcon.getVisibility());
        // A tap after the end restarts from the start: one second later, progress lies between 0
        // and 2000.
        touch(activity.findViewById(R.id.videoview_video_fullscreen), 100, 100);
        play(1000);
        assertEquals(View.GONE, playIcon.getVisibility());
        assertTrue(String.valueOf(seek.getProgress()), seek.getProgress() > 0 && seek.getProgress() < 2000);
    }

    @Test
    public void aTapPausesAndADragSeeks() {
        // Passes true for "no_loop", unlike the first test.
        VideoFullScreenActivity activity = open(true, false).get();
        SeekBar seek = activity.findViewById(R.id.seek_video_fullscreen);
        View video = activity.findViewById(R.id.videoview_video_fullscreen);
        play(1000);
        // A tap at about one second pauses playback. Two more seconds later, progress is still
        // under 2000 and the play icon shows.
        touch(video, 100, 100);
        play(2000);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_play_video_fullscreen).getVisibility());
        int paused = seek.getProgress();
        assertTrue(String.valueOf(paused), paused > 0 && paused < 2000);

        // Dragging from 10% to 70% of the width targets about 7000 of 10000. The check only asks
        // for more than 5000.
        touch(seek, seek.getWidth() * 0.1f, seek.getWidth() * 0.6f, seek.getWidth() * 0.7f);
        int dragged = seek.getProgress();
        assertTrue(String.valueOf(dragged), dragged > 5000);
        // A tap resumes playback, and progress then grows past the dragged value.
        touch(video, 100, 100);
        play(1000);
        // playing on from where the drag left it
        assertTrue(seek.getProgress() + " after " + dragged, seek.getProgress() > dragged);
    }

    @Test
    public void aMissingFileGivesTheErrorToast() {
        // The ".gone" suffix points at a file that does not exist.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoFullScreenActivity.class).putExtra("video_path", VIDEO + ".gone");
        Robolectric.buildActivity(VideoFullScreenActivity.class, intent).setup();
        // Runs the tasks already due without advancing time, so the error toast is posted.
        play(0);
        assertEquals("播放出错，错误码 ERROR_DEMUXER_OPENURL", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void closingPostsVideoInitWhenAsked() {
        // Registered on the application bus so it captures whatever String the activity posts when
        // it is destroyed.
        Received received = new Received();
        MyApplication.getBus().register(received);
        // With isBackInit false, destroying posts nothing. With it true, destroying posts
        // "video_init".
        open(true, false).destroy();
        assertNull(received.event);
        open(true, true).destroy();
        MyApplication.getBus().unregister(received);
        assertEquals("video_init", received.event);
    }

    /**
     * Records only the last String passed to onEvent.
     */
    public static class Received {
        String event;

        public void onEvent(String event) {
            this.event = event;
        }
    }
}
