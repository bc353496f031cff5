/*
 * Runs a radar screen of nearby users. It gets a location fix with the location SDK, posts it to
 * the nearby-radar API one page at a time, and draws the returned users on the radar view.
 * Location, permission and network failures each lead to a dialog. The first fetch shows a
 * one-time privacy notice, and the user can clear their stored location. `init` gates on login,
 * `initView` builds the shared client, dialogs and listeners, and every load goes through
 * `getLocationAndData`, then `requestData`, then `getData`. A handler message swaps in a fresh
 * `LocationClient` after each fetch.
 */
package com.lormero.forum.activity.Chat;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.LocationClient;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.cyrofen.base.entity.BaseEntity;
import com.wangjing.dbhelper.utils.UserDataUtils;
import com.wangjing.retrofitutils.RetrofitUtils;
import com.wangjing.utilslibrary.ResourceUtils;
import com.wangjing.utilslibrary.sharedpreferences.SpUtils;
import com.lormero.forum.MyApplication;
import com.lormero.forum.R;
import com.lormero.forum.activity.LoginActivity;
import com.lormero.forum.activity.My.PersonHomeActivity;
import com.lormero.forum.activity.Pai.PaiNearActivity;
import com.lormero.forum.apiservice.ChatService;
import com.lormero.forum.base.BaseActivity;
import com.lormero.forum.base.retrofit.QfCallback;
import com.lormero.forum.entity.BaiduEntity;
import com.lormero.forum.entity.chat.InfoFlowNearByPeople;
import com.lormero.forum.entity.chat.RadarEntity;
import com.lormero.forum.event.CloseRadarActivityEvent;
import com.lormero.forum.radar.RandomLinearlayout;
import com.lormero.forum.util.BaiduLBSUtils;
import com.lormero.forum.util.PermissionUtil;
import com.lormero.forum.wedgit.Custom2btnDialog;
import com.lormero.forum.wedgit.CustomTitleDialog;
import com.lormero.forum.wedgit.RadarView.RadarLoadingView;
import com.lormero.forum.wedgit.RadarView.RadarView;
import com.lormero.forum.wedgit.dialog.BaseProgressDialogFactory;
import com.lormero.forum.wedgit.dialog.CustomOneButtonDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import retrofit2.Call;

public class RadarActivity extends BaseActivity implements RandomLinearlayout.OnRippleViewClickListener, View.OnClickListener, RadarLoadingView.OnLoadingStateChangedListener {

    private static final String tag = "RadarActivity";
    /**
     * Message code handled by `handler`: it stops the current `LocationClient` and replaces it
     * after a fetch has been started.
     */
    public static final int RESET_LOACTIONCLIENT = 1205;
    @BindView(R.id.radarView)
    RadarView radarView;
    @BindView(R.id.rl_delete_location)
    RelativeLayout rlDeleteLoacation;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_view_all)
    TextView tvViewAll;
    @BindView(R.id.tv_view_next)
    TextView tvViewNext;
    @BindView(R.id.tv_view_dynamic)
    TextView tvViewDynamic;
    @BindView(R.id.btn_finish)
    RelativeLayout btnFinish;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.toolbar)
    Toolbar toolbar;


    private List<InfoFlowNearByPeople> datas;
    private ProgressDialog progressDialog;
    private LocationClient locationClient;
    /**
     * Next result page to ask for. It starts at 1, goes up after each non-empty page and goes back
     * to 1 when a later page comes back empty.
     */
    private int mPage = 1;
    /**
     * Users now shown on the radar, in the same order as the list given to
     * `radarView.setUserData`, so a ripple index maps straight to an entry here.
     */
    private Vector<RadarEntity> vecKeywords = new Vector<>();
    /**
     * When true, leaving the screen calls `finishAndGoToMain` instead of a plain `finish`.
     */
    private boolean isGoToMain = false;

    @Override
    protected void setAppTheme() {

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_radar);
        ButterKnife.bind(this);
        MyApplication.getBus().register(this);
        setSlideBack();
        // The login redirect only runs when `mLoadingView` is non-null. Returning right after
        // `finish` skips `initView`, so `locationClient` stays null.
        if (mLoadingView != null) {
            if (!UserDataUtils.getInstance().isLogin()) {
                startActivity(new Intent(mContext, LoginActivity.class));
                this.finish();
                return;
            }
        }

        if (getIntent() != null && Intent.ACTION_VIEW.equals(getIntent().getAction())) {
            // Opened from a view link as the only activity in its task, so there is nothing
            // beneath it to go back to.
            if (isTaskRoot()) {
                isGoToMain = true;
            } else {
                isGoToMain = false;
            }
        }
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After a failed load, coming back logged in (for example from the login screen) clears
        // the failure view and rebuilds the screen.
        if (mLoadingView != null && mLoadingView.isShowFail()) {
            if (UserDataUtils.getInstance().isLogin()) {
                mLoadingView.dismissLoadingView();
                initView();
            }
        }
    }

    private void initView() {

        ImageRequestBuilder imageRequestBuilder = ImageRequestBuilder.newBuilderWithSource(Uri.parse("res://" +
                getPackageName() +
                "/" + R.mipmap.radar_scan)).setResizeOptions(new ResizeOptions(400, 400));
        ImageRequest imageRequest = imageRequestBuilder.build();
        datas = new ArrayList<>();
        // Replaced again by `handler` after each fetch, so callbacks and `onDestroy` must read the
        // field, not a cached copy.
        locationClient = new LocationClient(this);
        baiduLBSUtils = new BaiduLBSUtils();
        progressDialog = BaseProgressDialogFactory.getProgressDialog(mContext);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("正在加载中...");
        // The dialog can already exist when `onResume` calls `initView` a second time, so it is
        // reused rather than recreated.
        if (removeLBSDialog == null) {
            removeLBSDialog = new CustomTitleDialog(mContext);

        }
        removeLBSDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                removeLBSDialog.dismiss();
            }
        });

        setUniversalTitle(tvTitle);
        initListener();
        getLocationAndData();
    }

    private void initListener() {
        rlDeleteLoacation.setOnClickListener(this);
        tvViewAll.setOnClickListener(this);
        tvViewNext.setOnClickListener(this);
        tvViewDynamic.setOnClickListener(this);
        btnFinish.setOnClickListener(this);
        radarView.setOnLoadingStateChangedListener(this);
        radarView.setOnRippleViewClickListener(this);
    }

    private void deleteLBSInfo() {
        progressDialog.show();
        // Clears the stored location on the server. On success it leaves through `onBackPressed`
        // so the `isGoToMain` choice is kept.
        RetrofitUtils.getInstance().creatBaseApi(ChatService.class).deleteLBSInfo().enqueue(new QfCallback<BaseEntity<Void>>() {
            @Override
            public void onSuc(BaseEntity<Void> entity) {
                try {
                    Toast.makeText(mContext, "已清除地理位置", Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                    onBackPressed();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAfter() {

            }

            @Override
            public void onFail(Call<BaseEntity<Void>> call, Throwable t, int type) {
                progressDialog.dismiss();
                Toast.makeText(mContext, "网络开小差了……", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onOtherRet(BaseEntity<Void> entity, int type) {
                progressDialog.dismiss();
                // Shows the server's own text for a reply that is neither success nor a network
                // failure.
                Toast.makeText(mContext, "" + entity.getText(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private BaiduLBSUtils baiduLBSUtils;

    /**
     * Starts a radar load: the spinner shows first, then the location callback either fetches
     * users or explains why there is no fix.
     */
    private void getLocationAndData() {
        radarView.showLoading();
        // When the permission check fails, nothing more happens here. A result for request code
        // 124 arrives in `onRequestPermissionsResult`, which repeats the same flow.
        if (PermissionUtil.checkGpsPermission(RadarActivity.this)) {
            baiduLBSUtils.getLocationNum(locationClient, new BaiduLBSUtils.LocCallBack() {
                @Override
                public void response(BaiduEntity baiduEntity) {
                    // A null longitude or `Double.MIN_VALUE` counts as no usable fix.
                    if (baiduEntity.getLongitude() != null && baiduEntity.getLongitude() != Double.MIN_VALUE) {
                        requestData(baiduEntity.getLongitude().toString(), baiduEntity.getLatitude().toString());
                        return;
                    } else {
                        // With neither GPS nor Wi-Fi on, the user is sent to system settings.
                        // Otherwise the missing fix is put down to the app's location permission.
                        if (!isGpsEnable() && !isWifi(RadarActivity.this)) {
                            showGPSWIFIDialog();
                        } else {
                            showPriorityDialog();
                        }
                    }
                }
            });

        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Same location callback as `getLocationAndData`, run once the permission with request
        // code 124 is granted.
        if (requestCode == 124) {

            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                baiduLBSUtils.getLocationNum(locationClient, new BaiduLBSUtils.LocCallBack() {
                    @Override
                    public void response(BaiduEntity baiduEntity) {

                        if (baiduEntity.getLongitude() != null && baiduEntity.getLongitude() != Double.MIN_VALUE) {
                            requestData(baiduEntity.getLongitude().toString(), baiduEntity.getLatitude().toString());
                            return;
                        } else {
                            if (!isGpsEnable() && !isWifi(RadarActivity.this)) {
                                showGPSWIFIDialog();
                            } else {
                                showPriorityDialog();
                            }
                        }
                    }
                });
            } else {
                // Denied, or an empty result array: the user is sent to the app's permission
                // settings.
                showPriorityDialog();
            }
        }
    }

    private void showGPSWIFIDialog() {
        getDialog().showInfo("请检查是否开启GPS或Wifi", "去设置", "取消");
    }

    /**
     * The dialog cannot be cancelled, and both buttons close this screen, so the radar never stays
     * open without location access.
     */
    private void showPriorityDialog() {
        Custom2btnDialog dialog = new Custom2btnDialog(mContext);
        dialog.setCancelable(false);
        dialog.getOkButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                // Opens the app details page for the package name read from config.
                intent.setData(Uri.parse("package:" + ResourceUtils.getStringFromConfig(R.string.package_name)));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            }
        });
        dialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                finish();
            }
        });

        dialog.showInfo("请检查是否打开定位权限", "去设置", "取消");
    }


    private CustomOneButtonDialog oneButtonDialog;

    /**
     * Gates the first fetch behind a notice. With the `showRadarNotity` preference already false,
     * it fetches straight away.
     */
    private void requestData(String longitude, String latitude) {
        if (!SpUtils.getInstance().getBoolean("showRadarNotity", true)) {
            getData(longitude, latitude);
            // Queued after the request is enqueued, so the client swap runs on a later loop pass
            // and the next load uses a new `LocationClient`.
            handler.sendEmptyMessage(RESET_LOACTIONCLIENT);
        } else {

            // Cleared before the dialog shows, so the notice appears at most once even if the user
            // leaves without tapping the button.
            SpUtils.getInstance().putBoolean("showRadarNotity", false);
            if (oneButtonDialog == null) {
                oneButtonDialog = CustomOneButtonDialog.newInstance(mContext).setTitle("请注意").setContent(
                        "你可以看到你附近使用此功能的人和TA的动态，同样你也会被他们看到。\n\n" +
                                "你的地理位置信息会被自动保存一定时间，你也可以手动清除位置信息。\n\n" +
                                "不要轻信附近的陌生人，加为好友时要谨慎核实对方身份。如果对方发布的信息对你造成了骚扰，可向我们举报。").setButtonStr("知道了").setButtonClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        oneButtonDialog.dismiss();
                        getData(longitude, latitude);
                        handler.sendEmptyMessage(RESET_LOACTIONCLIENT);
                    }
                });
                oneButtonDialog.setCancelable(false);
                oneButtonDialog.show();
            } else {
                oneButtonDialog.show();
            }
        }
    }


    private void getData(String longitude, String latitude) {
        // Asks for page `mPage` at the given coordinates. A non-empty page replaces the users on
        // the radar.
        RetrofitUtils.getInstance().creatBaseApi(ChatService.class).getNearByRadarList(longitude, latitude, 0, 0, 0, mPage).enqueue(new QfCallback<BaseEntity<List<InfoFlowNearByPeople>>>() {
            @Override
            public void onSuc(BaseEntity<List<InfoFlowNearByPeople>> entity) {
                try {
                    if (entity.getData() == null || entity.getData().isEmpty()) {
                        // Running past the last page wraps around. For example, page 3 empty gives
                        // `mPage` 1 and a new location lookup, while page 1 empty means nobody is
                        // nearby, so only the bottom bar appears.
                        if (mPage != 1) {
                            mPage = 1;
                            getLocationAndData();
                        } else {
                            radarView.stopLoading();
                            showBottom();
                        }
                    } else {
                        mPage++;
                        // Cleared and refilled together with `setUserData` so ripple indexes keep
                        // matching this vector.
                        vecKeywords.clear();
                        vecKeywords.addAll(entity.getData());
                        radarView.setUserData(entity.getData());
                        radarView.stopLoading();
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }

            }

            @Override
            public void onAfter() {

            }

            @Override
            public void onFail(Call<BaseEntity<List<InfoFlowNearByPeople>>> call, Throwable t, int type) {
                try {
                    radarView.stopLoading();
                    Toast.makeText(RadarActivity.this, "网络开小差了……", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onOtherRet(BaseEntity<List<InfoFlowNearByPeople>> entity, int type) {
                // Another kind of reply only shows the bottom bar and does not stop the radar
                // loading.
                try {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (rlBottom != null) {
                                rlBottom.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onRippleViewClicked(View v, int index) {
        Intent chatIntent = new Intent(this, PersonHomeActivity.class);
        // `index` comes from the radar view built from the last `setUserData` list, which
        // `vecKeywords` mirrors.
        chatIntent.putExtra("uid", vecKeywords.get(index).getUid() + "");
        startActivity(chatIntent);
    }

    /**
     * Builds a new two-button dialog on each call: OK opens the system settings screen, cancel
     * just closes it.
     */
    private Custom2btnDialog getDialog() {
        final Custom2btnDialog dialog = new Custom2btnDialog(this, R.style.DialogTheme);
        dialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.getOkButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        return dialog;
    }

    private CustomTitleDialog removeLBSDialog;


    @Override
    protected void onDestroy() {
        // Drops a pending client swap so `handler` does not create a client after the screen is
        // gone.
        handler.removeMessages(RESET_LOACTIONCLIENT);
        // Null when the screen closed for sign-in before initView.
        if (locationClient != null) {
            locationClient.stop();
        }
        MyApplication.getBus().unregister(this);
        super.onDestroy();
    }

    /**
     * Runs on the main thread's looper: it stops the old client before making a new one bound to
     * this activity.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == RESET_LOACTIONCLIENT) {
                locationClient.stop();
                locationClient = new LocationClient(RadarActivity.this);
            }
        }
    };

    @Override
    public void onBackPressed() {
        // The back key, the finish button and a successful location clear all come here.
        if (isGoToMain) {
            finishAndGoToMain();
        } else {
            this.finish();
        }
    }

    //判断当前网络是否为Wifi
    private static boolean isWifi(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);//ConnectivityManager是一个系统管理类，专门用于连接的管理
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // True only when there is an active network and its type is Wi-Fi.
        if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return true;
        } else {
            return false;
        }
    }

    private boolean isGpsEnable() {
        LocationManager locationManager = ((LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE));
        // Checks only the GPS provider, not network-based location.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_delete_location:

                if (removeLBSDialog == null) {
                    removeLBSDialog = new CustomTitleDialog(mContext);
                }
                // The OK and cancel listeners are set again on each tap, replacing the ones from
                // the last time.
                removeLBSDialog.showInfo("清除位置信息并退出", "清除位置信息后，别人将不能查看到你", "确定", "取消");
                removeLBSDialog.getOkButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        removeLBSDialog.dismiss();
                        deleteLBSInfo();
                    }
                });
                removeLBSDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        removeLBSDialog.dismiss();
                    }
                });
                break;


            case R.id.tv_view_all:
                //查看所有人
                startActivity(new Intent(this, PaiNearActivity.class));
                break;
            case R.id.tv_view_dynamic:
                //查看动态
                Intent intent = new Intent(this, PaiNearActivity.class);
                intent.putExtra("show_dynamic", true);
                startActivity(intent);
                break;
            case R.id.tv_view_next:
                //查看下一个
                getLocationAndData();
                break;
            case R.id.btn_finish:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onLoadingStart() {
        if (rlBottom != null) {
            rlBottom.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoadingStop() {
        showBottom();
    }

    /**
     * Also shows the clear-location row, which stays in place when `onLoadingStart` hides the
     * bottom bar.
     */
    private void showBottom() {
        if (rlBottom != null) {
            rlBottom.setVisibility(View.VISIBLE);
            rlDeleteLoacation.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called for a `CloseRadarActivityEvent` posted on the bus this activity registered with in
     * `init`.
     */
    public void onEventMainThread(CloseRadarActivityEvent event) {
        finish();
    }
}
