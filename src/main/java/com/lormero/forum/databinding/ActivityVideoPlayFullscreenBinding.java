/*
 * Holds the nine views of R.layout.activity_video_play_fullscreen in final fields: an
 * AliyunRenderView, a SimpleDraweeView, three ImageViews, a TextView, a CircleProgressView, a
 * SeekBar and a RelativeLayout. inflate creates the layout with no parent and hands it to bind.
 * bind looks the views up one by one and either returns a binding whose fields are all non-null or
 * throws.
 */
package com.lormero.forum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.aliyun.player.AliyunRenderView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lormero.forum.R;
import com.lormero.forum.wedgit.CircleProgressView;

/**
 * The views of R.layout.activity_video_play_fullscreen that the code touches.
 */
public final class ActivityVideoPlayFullscreenBinding implements ViewBinding {

    /**
     * Kept private and reached through getRoot(), which the ViewBinding interface requires.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView backVideoFullscreen;

    /**
     * A Fresco drawee view, so the cover is loaded from an image URI by that library.
     */
    @NonNull
    public final SimpleDraweeView coverVideoFullscreen;

    @NonNull
    public final TextView durationTvVideoFullscreen;

    @NonNull
    public final ImageView ivPlayVideoFullscreen;

    @NonNull
    public final ImageView landVideoFullscreen;

    @NonNull
    public final CircleProgressView progressVideoFullscreen;

    @NonNull
    public final RelativeLayout rlSeekVideoFullscreen;

    @NonNull
    public final SeekBar seekVideoFullscreen;

    @NonNull
    public final AliyunRenderView videoviewVideoFullscreen;

    /**
     * Private: instances come only from bind, which has already checked every view.
     */
    private ActivityVideoPlayFullscreenBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView backVideoFullscreen, @NonNull SimpleDraweeView coverVideoFullscreen,
            @NonNull TextView durationTvVideoFullscreen, @NonNull ImageView ivPlayVideoFullscreen,
            @NonNull ImageView landVideoFullscreen, @NonNull CircleProgressView progressVideoFullscreen,
            @NonNull RelativeLayout rlSeekVideoFullscreen, @NonNull SeekBar seekVideoFullscreen,
            @NonNull AliyunRenderView videoviewVideoFullscreen) {
        this.rootView = rootView;
        this.backVideoFullscreen = backVideoFullscreen;
        this.coverVideoFullscreen = coverVideoFullscreen;
        this.durationTvVideoFullscreen = durationTvVideoFullscreen;
        this.ivPlayVideoFullscreen = ivPlayVideoFullscreen;
        this.landVideoFullscreen = landVideoFullscreen;
        this.progressVideoFullscreen = progressVideoFullscreen;
        this.rlSeekVideoFullscreen = rlSeekVideoFullscreen;
        this.seekVideoFullscreen = seekVideoFullscreen;
        this.videoviewVideoFullscreen = videoviewVideoFullscreen;
    }

    /**
     * Narrows ViewBinding's View return type to RelativeLayout, so callers get the layout type
     * without a cast.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityVideoPlayFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the root's XML layout params are not applied
        // to any parent, and the view is attached nowhere until the caller adds it.
        return bind(inflater.inflate(R.layout.activity_video_play_fullscreen, null, false));
    }

    @NonNull
    public static ActivityVideoPlayFullscreenBinding bind(@NonNull View rootView) {
        // Updated before each lookup so the throw below can name the view that was absent.
        int id;
        // A labelled block stands in for nine nested ifs: a missing view breaks out to the throw
        // and skips the return.
        missingId: {
            // Lookups follow field order and the first miss ends the search; for example, with
            // both cover_video_fullscreen and seek_video_fullscreen absent, only the cover is
            // reported.
            id = R.id.back_video_fullscreen;
            ImageView backVideoFullscreen = rootView.findViewById(id);
            if (backVideoFullscreen == null) {
                break missingId;
            }
            id = R.id.cover_video_fullscreen;
            SimpleDraweeView coverVideoFullscreen = rootView.findViewById(id);
            if (coverVideoFullscreen == null) {
                break missingId;
            }
            id = R.id.duration_tv_video_fullscreen;
            TextView durationTvVideoFullscreen = rootView.findViewById(id);
            if (durationTvVideoFullscreen == null) {
                break missingId;
            }
            id = R.id.iv_play_video_fullscreen;
            ImageView ivPlayVideoFullscreen = rootView.findViewById(id);
            if (ivPlayVideoFullscreen == null) {
                break missingId;
            }
            id = R.id.land_video_fullscreen;
            ImageView landVideoFullscreen = rootView.findViewById(id);
            if (landVideoFullscreen == null) {
                break missingId;
            }
            id = R.id.progress_video_fullscreen;
            CircleProgressView progressVideoFullscreen = rootView.findViewById(id);
            if (progressVideoFullscreen == null) {
                break missingId;
            }
            id = R.id.rl_seek_video_fullscreen;
            RelativeLayout rlSeekVideoFullscreen = rootView.findViewById(id);
            if (rlSeekVideoFullscreen == null) {
                break missingId;
            }
            id = R.id.seek_video_fullscreen;
            SeekBar seekVideoFullscreen = rootView.findViewById(id);
            if (seekVideoFullscreen == null) {
                break missingId;
            }
            id = R.id.videoview_video_fullscreen;
            AliyunRenderView videoviewVideoFullscreen = rootView.findViewById(id);
            if (videoviewVideoFullscreen == null) {
                break missingId;
            }
            // All nine views exist by now; the root is cast to RelativeLayout, which throws
            // ClassCastException for any other root type.
            return new ActivityVideoPlayFullscreenBinding((RelativeLayout) rootView, backVideoFullscreen,
                    coverVideoFullscreen, durationTvVideoFullscreen, ivPlayVideoFullscreen, landVideoFullscreen,
                    progressVideoFullscreen, rlSeekVideoFullscreen, seekVideoFullscreen, videoviewVideoFullscreen);
        }
        // getResourceName gives the full package:type/entry form, so the message points straight
        // at the missing id.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
