package com.lormero.forum.util;

import com.lormero.forum.MyApplication;
import com.lormero.forum.R;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.wangjing.utilslibrary.sharedpreferences.SpUtils;

/**
 * The Qiniu upload manager, uploading to the setting {@link #KEY} (by default R.string.upload_host).
 */
public class UploadManagerUtils {

    public static final String KEY = "upload_host";
    private static final UploadManagerUtils instance = new UploadManagerUtils();
    private UploadManager uploadManager;
    private String host;

    public static UploadManagerUtils getInstance() {
        return instance;
    }

    public synchronized UploadManager getUploadManager() {
        String url = SpUtils.getInstance().getString(KEY, MyApplication.mContext.getString(R.string.upload_host));
        if (uploadManager == null || !url.equals(host)) {
            host = url;
            // Qiniu takes the host without its scheme, and the scheme as useHttps
            uploadManager = new UploadManager(new Configuration.Builder()
                    .zone(new FixedZone(new String[]{url.replaceFirst("^https?://", "")}))
                    .useHttps(url.startsWith("https://"))
                    .build());
        }
        return uploadManager;
    }
}
