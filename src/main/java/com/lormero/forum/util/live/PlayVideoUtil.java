/*
 * Keeps one static render view as the current player. initAliPlayer swaps a view in and releases
 * the one before it; setLocalSource, start, pause and destroy act on whichever view is current and
 * do nothing when there is none. setLocalSource either hands the source straight to the view, or,
 * with cache on and a URI starting with "http", downloads it first and then prepares on the view's
 * UI thread.
 */
package com.lormero.forum.util.live;

import android.content.Context;

import com.aliyun.player.AliyunRenderView;
import com.aliyun.player.IPlayer;
import com.aliyun.player.source.UrlSource;
import com.lormero.forum.base.VideoDownload.DownloadCallback;
import com.lormero.forum.base.VideoDownload.VideoDownloader;

/**
 * The app's one video player: the render view it last set up plays, starting when prepared.
 */
public class PlayVideoUtil {

    private static AliyunRenderView player;
    private static boolean cache;

    public static void initAliPlayer(Context context, AliyunRenderView view, IPlayer.ScaleMode scaleMode, boolean loop) {
        // A different earlier view is released, but setting up the same view again keeps it alive.
        if (player != null && player != view) {
            player.release();
        }
        player = view;
        view.setScaleMode(scaleMode);
        view.setLoop(loop);
        // Auto-play makes prepare start playback by itself, so setLocalSource needs no start call.
        view.setAutoPlay(true);
    }

    /**
     * With cache on, a video from the net is downloaded once and played from the file.
     */
    public static void isCache(boolean isCache) {
        cache = isCache;
    }

    public static void setLocalSource(UrlSource source) {
        // The player is read once, so the callback below works on this view even if another one is
        // set up meanwhile.
        AliyunRenderView view = player;
        if (view == null) {
            return;
        }
        String uri = source.getUri();
        // The source is prepared at once when cache is off, when there is no URI, or when the URI
        // does not start with "http", such as a local file path.
        if (!cache || uri == null || !uri.startsWith("http")) {
            view.setDataSource(source);
            view.prepare();
            return;
        }
        VideoDownloader.getInstance().loadVideo(uri, new DownloadCallback() {
            @Override
            public void onDownloadSuccess(String path) {
                source.setUri(path);
                play();
            }

            @Override
            public void onDownloadFailure(String msg) {
                // A failed download still plays, from the original URI.
                play();
            }

            // played from the net when not downloaded
            private void play() {
                // Posting runs the play on the view's UI thread; if initAliPlayer has switched
                // views or destroy has cleared the player by then, nothing is played.
                view.post(() -> {
                    if (player == view) {
                        view.setDataSource(source);
                        view.prepare();
                    }
                });
            }
        });
    }

    public static void start() {
        if (player != null) {
            player.start();
        }
    }

    public static void pause() {
        if (player != null) {
            player.pause();
        }
    }

    public static void destroy() {
        if (player != null) {
            player.release();
            // Cleared so later calls do nothing until initAliPlayer runs again.
            player = null;
        }
    }
}
