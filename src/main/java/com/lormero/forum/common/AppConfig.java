package com.lormero.forum.common;

import com.lormero.forum.MyApplication;

/**
 * Where the app keeps its working files; each path ends with a separator.
 */
public class AppConfig {

    /** Compressed images waiting for upload. */
    public static final String TEMP = MyApplication.mContext.getCacheDir().getPath() + "/temp/";

    /** Transcoded videos. */
    public static final String VIDEO_LOCAL_FOLDER = MyApplication.mContext.getExternalFilesDir(null).getPath() + "/video/";
}
