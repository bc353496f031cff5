package com.lormero.forum;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lormero.forum.common.appurl.AppHost;
import com.lormero.forum.util.UploadManagerUtils;
import com.wangjing.dbhelper.model.UserDataEntity;
import com.wangjing.dbhelper.utils.UserDataUtils;
import com.wangjing.retrofitutils.RetrofitUtils;
import com.wangjing.utilslibrary.sharedpreferences.SpUtils;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * What the tests share: the stand-in server with the settings pointed at it, a signed-in user,
 * and waiting for answers that arrive on the main thread.
 */
public final class TestApp {

    public static StubServer server() throws IOException {
        StubServer server = new StubServer();
        String url = server.start();
        SpUtils.getInstance().putString(AppHost.KEY, url);
        SpUtils.getInstance().putString(UploadManagerUtils.KEY, url + "qiniu/upload");
        SpUtils.getInstance().putString(RetrofitUtils.HOST_OVERRIDE, url);
        return server;
    }

    public static void signIn(StubServer server, int uid) {
        UserDataEntity user = new UserDataEntity();
        user.setUid(uid);
        user.setToken(server.tokenFor(uid));
        UserDataUtils.getInstance().loginSuccess(user);
    }

    /** Runs the main looper until done, for fifteen seconds at most. */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 750 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
