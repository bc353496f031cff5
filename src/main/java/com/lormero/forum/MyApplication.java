package com.lormero.forum;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.wangjing.utilslibrary.ApplicationUtils;

import java.util.HashSet;
import java.util.Set;

import de.greenrobot.event.EventBus;

public class MyApplication extends Application {

    public static Context mContext;
    // push: whether registering succeeded, why not, and each vendor's token (empty: none)
    public static boolean pushStatus;
    public static String pushErrStr = "推送未注册";
    public static String umengDeviceToken = "";
    public static String huaweiToken = "";
    public static String meizuPushId = "";
    public static String vivoToken = "";
    // the forum plates the user follows, by fid
    private static final Set<String> followedForumPlates = new HashSet<>();

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        ApplicationUtils.init(this);
        // Java memory and decoders only: no native code is loaded
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY).build(), null, false);
    }

    public static EventBus getBus() {
        return EventBus.getDefault();
    }

    /** Web pages can be inspected from a desktop browser in debuggable builds. */
    public static boolean isWebViewDebug() {
        return (mContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static String getUmengDeviceToken() {
        return umengDeviceToken;
    }

    /**
     * Records following (op 1) or unfollowing (op 0) a forum plate.
     */
    public static void followForumPlate(String fid, int op) {
        if (op == 1) {
            followedForumPlates.add(fid);
        } else {
            followedForumPlates.remove(fid);
        }
    }
}
