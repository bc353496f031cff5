package com.wangjing.retrofitutils;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;
import com.lormero.forum.common.appurl.AppHost;
import com.wangjing.dbhelper.model.UserDataEntity;
import com.wangjing.dbhelper.utils.UserDataUtils;
import com.wangjing.utilslibrary.sharedpreferences.SpUtils;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;

public class RetrofitUtils {

    /** Setting: a base URL that every call's scheme, host and port are sent to instead (none: as built). */
    public static final String HOST_OVERRIDE = "host_override";
    private static final RetrofitUtils instance = new RetrofitUtils();
    // every call carries the signed-in user's session token
    private final OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
        UserDataEntity user = UserDataUtils.getInstance().getUserDataEntity();
        HttpUrl to = HttpUrl.parse(SpUtils.getInstance().getString(HOST_OVERRIDE, ""));
        Request request = to == null ? chain.request() : chain.request().newBuilder().url(chain.request().url()
                .newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build()).build();
        return chain.proceed(user == null || user.getToken() == null ? request
                : request.newBuilder().header("authorization", user.getToken()).build());
    }).build();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Retrofit retrofit;

    public static RetrofitUtils getInstance() {
        return instance;
    }

    /**
     * A service of the API at the current {@link AppHost}; answers arrive on the main thread.
     */
    public synchronized <T> T creatBaseApi(Class<T> service) {
        String host = AppHost.getHost();
        if (retrofit == null || !retrofit.baseUrl().toString().equals(host)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(host)
                    .client(client)
                    .callbackExecutor(mainHandler::post)
                    .addConverterFactory(new Retrofit2ConverterFactory())
                    .build();
        }
        return retrofit.create(service);
    }
}
