/*
 * Shows a pull-to-refresh feed of nearby posts for one side_id, fetched from the server with a
 * latitude and longitude. The position comes either from the starting intent or, when
 * IS_NEED_LOCATE is true or absent, from a Baidu location fix. The location callback posts a
 * BAIDU_LBS message to handler, which stores the coordinates and calls getData. getData asks
 * recyclerView for the page number and hands each result back to it for display. Delete, like and
 * reply events from the application bus change the adapter's items in place, and the bus
 * registration made in init is undone in onDestroy.
 */
package com.lormero.forum.activity.Pai;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.cyrofen.base.entity.BaseEntity;
import com.wangjing.dbhelper.utils.UserDataUtils;
import com.wangjing.retrofitutils.RetrofitUtils;
import com.wangjing.utilslibrary.LogUtils;
import com.lormero.forum.MyApplication;
import com.lormero.forum.R;
import com.lormero.forum.activity.LoginActivity;
import com.lormero.forum.activity.infoflowmodule.delegateadapter.PaiDelegateAdapter;
import com.lormero.forum.apiservice.PaiService;
import com.lormero.forum.base.BaseActivity;
import com.lormero.forum.base.retrofit.QfCallback;
import com.lormero.forum.entity.BaiduEntity;
import com.lormero.forum.entity.infoflowmodule.base.ModuleDataEntity;
import com.lormero.forum.event.PaiDeleteEvent;
import com.lormero.forum.event.PaiLikeEvent;
import com.lormero.forum.event.pai.PaiNewLikeEvent;
import com.lormero.forum.event.pai.PaiNewReplyEvent;
import com.lormero.forum.util.BaiduLBSUtils;
import com.lormero.forum.util.FaceAuthLimitUtil;
import com.lormero.forum.util.IntentUtils;
import com.lormero.forum.util.PermissionUtil;
import com.lormero.forum.util.Utils;
import com.lormero.forum.wedgit.Custom2btnDialog;
import com.lormero.forum.wedgit.QfPullRefreshRecycleView;

import retrofit2.Call;

public class Pai_NearDynamicActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView)
    QfPullRefreshRecycleView recyclerView;

    /**
     * Created anew by every initView call, so the bus handlers at the end always act on the feed
     * currently on screen.
     */
    private PaiDelegateAdapter adapter;

    /**
     * Extra keys a caller sets when starting this screen; IS_NEED_LOCATE defaults to true, and
     * ADDRESS supplies the toolbar title.
     */
    public static final String LATITUDE = "latitude";
    public static final String LONGITUDE = "longitude";
    public static final String ADDRESS = "address";
    public static final String SIDE_ID = "side_id";
    public static final String IS_NEED_LOCATE = "is_need_locate";

    @BindView(R.id.rl_finish)
    RelativeLayout rl_finish;
    @BindView(R.id.rl_pai)
    RelativeLayout rl_pai;

    @BindView(R.id.tv_name)
    TextView tv_name;

    /**
     * Created in init, replaced by a fresh client after each location fix in handler, and stopped
     * in onDestroy.
     */
    private LocationClient locationClient;
    /**
     * getIntentData overwrites these with getStringExtra, which gives null for a missing extra, so
     * they stay non-null only when extras or a location fix fill them.
     */
    private String latitude = "";
    private String longitude = "";
    private int side_id;
    private String address = "";

    /**
     * Chooses between locating and using the intent's coordinates, in init, onNewIntent and every
     * refresh or load-more.
     */
    private boolean isNeedLocate = true; // default

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getIntent would still return the first intent and getIntentData would
        // reread the old extras.
        this.setIntent(intent);
        mLoadingView.showLoading(false);
        getIntentData();
        // initView builds a new adapter, so the previous list is dropped before the reload.
        initView();
        initListener();
        // Reloads from the new extras, locating first when the new intent asks for it, as init
        // does.
        if (isNeedLocate) {
            initBaiduLBS();
        } else {
            getData(side_id, latitude, longitude);
        }
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pai_neardynamic);
        ButterKnife.bind(this);
        MyApplication.getBus().register(this);
        setSlideBack();

        locationClient = new LocationClient(mContext);
        locationClient.start();

        baiduLBSUtils = new BaiduLBSUtils();

        getIntentData();
        initView();
        initListener();
        mLoadingView.showLoading(false);

        if (isNeedLocate) {
            initBaiduLBS();
        } else {
            getData(side_id, latitude, longitude);
        }
    }

    /**
     * If the intent has no extras bundle, getExtras returns null and the catch blocks fall back to
     * side_id 0 and the fixed default title; a bundle without these keys gives the same defaults
     * through the getInt and getString fallbacks.
     */
    private void getIntentData() {
        if (null != getIntent()) {
            Intent intent = getIntent();
            isNeedLocate = intent.getBooleanExtra(IS_NEED_LOCATE, true);
            latitude = intent.getStringExtra(LATITUDE);
            longitude = intent.getStringExtra(LONGITUDE);

            try {
                side_id = this.getIntent().getExtras().getInt(SIDE_ID, 0);
            } catch (Exception e) {
                side_id = 0;
            }
            try {
                address = this.getIntent().getExtras().getString(ADDRESS, "附近动态");
            } catch (Exception e) {
                address = "附近动态";
            }
        }
    }

    private BaiduLBSUtils baiduLBSUtils;
    /**
     * Message code that handler switches on to know a location fix arrived.
     */
    public static final int BAIDU_LBS = 2;

    /**
     * When checkGpsPermission returns false, this method requests no fix and fetches no data.
     */
    private void initBaiduLBS() {
        locationClient.start();
        if (PermissionUtil.checkGpsPermission(this)) {
            baiduLBSUtils.getLocationNum(locationClient, new BaiduLBSUtils.LocCallBack() {
                @Override
                public void response(BaiduEntity baiduEntity) {
                    // A TypeCriteriaException result opens the settings dialog and loads nothing;
                    // any other result goes to handler as two strings, for example latitude 30.5
                    // becomes "30.5".
                    if (baiduEntity.getErrorCode() == BDLocation.TypeCriteriaException) {
                        getDialog().showInfo("请检查是否开启GPS或Wifi及地理位置权限", "去设置", "取消");
                    } else {
                        Message msg = new Message();
                        Bundle b1 = new Bundle();
                        b1.putString("latitude", baiduEntity.getLatitude() + "");
                        b1.putString("longitude", baiduEntity.getLongitude() + "");
                        msg.setData(b1);
                        msg.what = BAIDU_LBS;
                        handler.sendMessage(msg);
                    }
                }
            });
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 124 is handled here; a granted first result repeats the same location
        // request as initBaiduLBS, and a refusal closes the screen with a toast.
        if (requestCode == 124) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                baiduLBSUtils.getLocationNum(locationClient, new BaiduLBSUtils.LocCallBack() {
                    @Override
                    public void response(BaiduEntity baiduEntity) {
                        if (baiduEntity.getErrorCode() == BDLocation.TypeCriteriaException) {
                            getDialog().showInfo("请检查是否开启GPS或Wifi及地理位置权限", "去设置", "取消");
                        } else {
                            Message msg = new Message();
                            Bundle b1 = new Bundle();
                            b1.putString("latitude", baiduEntity.getLatitude() + "");
                            b1.putString("longitude", baiduEntity.getLongitude() + "");
                            msg.setData(b1);
                            msg.what = BAIDU_LBS;
                            handler.sendMessage(msg);
                        }
                    }
                });
            } else {
                this.finish();
                Toast.makeText(this, "没有权限无法进行操作哦", Toast.LENGTH_SHORT).show();
            }
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    /**
     * Created while the activity is constructed, so messages are handled on the main thread, where
     * getData and the views it touches are used.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case BAIDU_LBS:
                    Bundle b1 = msg.getData();
                    // Missing keys fall back to empty strings rather than null.
                    latitude = b1.getString("latitude", "");
                    longitude = b1.getString("longitude", "");
                    LogUtils.e("baiduHandler", "latitude: " + latitude + ";longitude: " + longitude);

                    // Stopping and replacing the client means the next initBaiduLBS call starts a
                    // new client instead of reusing the one that just reported.
                    locationClient.stop();
                    locationClient = new LocationClient(mContext);
                    getData(side_id, latitude, longitude);
                    break;
            }
        }
    };

    private void initView() {
        tv_name.setText(address);
        toolbar.setContentInsetsAbsolute(0, 0);

        recyclerView.setOnRefreshListener(new QfPullRefreshRecycleView.RefrishAndLoadMoreListener() {
            @Override
            public void refrishOrLoadMore(int state) {
                // Both pull-to-refresh and load-more locate again before fetching, unless the
                // intent gave the position; the page number comes from recyclerView inside getData.
                if (isNeedLocate) {
                    initBaiduLBS();
                } else {
                    getData(side_id, latitude, longitude);
                }
            }
        });
        // The adapter shares the list's recycled view pool and layout manager, so it must be built
        // after recyclerView is bound.
        adapter = new PaiDelegateAdapter(this, recyclerView.getRecycleView().getRecycledViewPool(), recyclerView.getmLayoutManager(), getSupportFragmentManager());
        if (recyclerView.getRecycleView().getItemAnimator() != null) {
            // A change duration of zero lets like and reply updates redraw their rows without a
            // cross-fade.
            recyclerView.getRecycleView().getItemAnimator().setChangeDuration(0);
        }
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingView(mLoadingView);
    }

    /**
     * A tap on rl_pai opens album publishing, while a long press opens text-only publishing.
     */
    private void initListener() {
        rl_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        rl_pai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.goPublishPaiAlbum(Pai_NearDynamicActivity.this);
            }
        });

        rl_pai.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Users who are not logged in go to LoginActivity; logged-in users must pass the
                // bind check for type 2 and the face-auth check before PaiPublishActivity opens.
                if (UserDataUtils.getInstance().isLogin()) {
                    if (!Utils.checkBind(mContext, 2)) {
                        return true;
                    }
                    if (FaceAuthLimitUtil.INSTANCE.showFaceAuthDialog(2)) {
                        return true;
                    }
                    Intent intent = new Intent(mContext, PaiPublishActivity.class);
                    intent.putExtra("long_click_publish_text", true);
                    LogUtils.e("onLongClick_Pai", "longClick pai publish text...");
                    startActivity(intent);
                } else {
                    Intent intent1 = new Intent(mContext, LoginActivity.class);
                    startActivity(intent1);
                }
                // Returning true consumes the long press, so the tap listener does not also fire.
                return true;
            }
        });

    }

    @Override
    protected void setAppTheme() {
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void getData(int side_id, String latitude, String longitude) {
        // The page number comes from recyclerView, so whether this call is a first load or a later
        // page depends on the list's own paging state, not on the caller.
        RetrofitUtils.getInstance().creatBaseApi(PaiService.class).getNearDynamicList(side_id, recyclerView.getmPage(), latitude, longitude).enqueue(new QfCallback<BaseEntity<ModuleDataEntity.DataEntity>>() {
            @Override
            public void onAfter() {
                // onAfter ends the refresh or load-more spinner whatever the outcome.
                recyclerView.completeRefrishOrLoadMore();
            }

            @Override
            public void onSuc(BaseEntity<ModuleDataEntity.DataEntity> infoFlowListEntityBaseEntity) {
                mLoadingView.dismissLoadingView();
                // The empty view is shown only when page 1 has no feed items; later empty pages
                // still pass through updataData.
                if (recyclerView.getmPage() == 1) {
                    if (infoFlowListEntityBaseEntity.getData().getFeed() == null || infoFlowListEntityBaseEntity.getData().getFeed().size() == 0) {
                        mLoadingView.showEmpty();
                    }
                }
                recyclerView.updataData(infoFlowListEntityBaseEntity);
            }

            @Override
            public void onOtherRet(BaseEntity<ModuleDataEntity.DataEntity> infoFlowListEntityBaseEntity, int ret) {
                mLoadingView.dismissLoadingView();
                recyclerView.showFail(ret);
            }

            @Override
            public void onFail(Call<BaseEntity<ModuleDataEntity.DataEntity>> call, Throwable t, int ret) {
                recyclerView.showFail(ret);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops whichever client is current, which may be the replacement made in handler.
        locationClient.stop();
        MyApplication.getBus().unregister(this);
    }

    /**
     * Each call builds a new dialog; OK opens the system settings screen without dismissing it,
     * and Cancel only dismisses it.
     */
    private Custom2btnDialog getDialog() {
        Custom2btnDialog dialog = new Custom2btnDialog(this,
                R.style.DialogTheme);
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
            }
        });
        return dialog;
    }


    public void onEventMainThread(PaiLikeEvent event) {
        event.getPosition();
        event.getIs_like();
    }

    /**
     * Removes the post with the event's id from the adapter.
     */
    public void onEventMainThread(PaiDeleteEvent event) {
        adapter.deletePai(event.getId());
    }

    /**
     * Like and reply events are matched to items by side id.
     */
    public void onEvent(PaiNewLikeEvent event) {
        adapter.updateLike(event.getSideId(), event.isLike());
    }

    public void onEvent(PaiNewReplyEvent event) {
        adapter.addReply(event.getSideId(), event.getReplyEntity());
    }

    /**
     * Closes the screen directly instead of running the default back handling.
     */
    @Override
    public void onBackPressed() {
        finish();
    }
}
