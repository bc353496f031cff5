/*
 * Shows a group's details before the user joins it, and starts the join. init gets the group id
 * either from the "gid" query of a VIEW intent's URI or from the "gid" and "isGoToMain" extras.
 * getData then fetches the group through ChatService and either fills the views or puts
 * mLoadingView into an empty or failed state. The join button runs checkCanAdd, which sends guests
 * to login and otherwise passes the loaded group to GroupUtils.checkGroupState, whose full-group
 * callback opens a dialog. mGroupInfo is written by getData and read by checkCanAdd, so joining
 * relies on a finished load.
 */
package com.lormero.forum.activity.Chat;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyrofen.base.entity.BaseEntity;
import com.wangjing.dbhelper.utils.UserDataUtils;
import com.wangjing.retrofitutils.RetrofitUtils;
import com.wangjing.utilslibrary.StringUtils;
import com.lormero.forum.R;
import com.lormero.forum.activity.LoginActivity;
import com.lormero.forum.apiservice.ChatService;
import com.lormero.forum.base.BaseActivity;
import com.lormero.forum.base.retrofit.QfCallback;
import com.lormero.forum.entity.chat.GroupInfoEntity;
import com.lormero.forum.qfim.ChatConfig;
import com.lormero.forum.util.GroupUtils;
import com.lormero.forum.util.QfImageHelper;
import com.lormero.forum.wedgit.Custom2btnDialog;

import retrofit2.Call;

public class JoinGroupConfirmActivity extends BaseActivity {


    @BindView(R.id.iv_group)
    ImageView ivGroup;
    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.tv_group_name)
    TextView tvGroupName;
    @BindView(R.id.tv_group_des)
    TextView tvGroupDes;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.btn_join)
    Button btnJoin;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.btn_back)
    RelativeLayout btnBack;


    /**
     * Group id to load. 0 means no usable id: getData shows an empty state instead of sending a
     * request.
     */
    private int mGid;
    private boolean isGoToMain = false;//返回时是否需要跳转到首页
    private Custom2btnDialog fullDialog;
    /**
     * Null until getData gets a successful answer with ret 0 and a group; it is set only there.
     */
    private GroupInfoEntity.DataEntity.Group mGroupInfo;

    @Override
    protected void setAppTheme() {

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, because binding looks the views up in
        // the window's decor view.
        setContentView(R.layout.activity_join_group_confirm);
        setSlideBack();
        ButterKnife.bind(this);
        // Removes the toolbar's default start and end content insets, so the custom toolbar
        // content can reach both edges.
        toolbar.setContentInsetsAbsolute(0, 0);
        try {
            if (getIntent() != null) {
                // Deep link path. Example: a URI whose query is gid=12 gives mGid 12. If the URI
                // has no gid, getQueryParameter returns null, parseInt throws and the catch below
                // takes it. mGid then stays 0 and isGoToMain stays false, because the isTaskRoot
                // check is skipped.
                if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
                    Uri uri = getIntent().getData();
                    if (uri != null) {
                        String gid = uri.getQueryParameter("gid");
                        mGid = Integer.parseInt(gid);
                    }
                    if (isTaskRoot()) {
                        //App没有其他页面，返回时需要跳转到首页
                        isGoToMain = true;
                    } else {
                        isGoToMain = false;
                    }
                } else {
                    // Normal launch: a missing gid defaults to 0 and a missing isGoToMain defaults
                    // to false.
                    mGid = getIntent().getIntExtra("gid", 0);
                    isGoToMain = getIntent().getBooleanExtra("isGoToMain", false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        setUniversalTitle(tvTitle);
        getData();
        // Retry after a failed load runs the same request again, using the mGid already read in
        // init.
        mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData();
            }
        });
        btnJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkCanAdd();
            }
        });
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * 获取群详情
     */
    private void getData() {
        if (mGid == 0) {
            mLoadingView.showEmpty("该群组不存在");
            return;
        }
        mLoadingView.showLoading(true);
        // The request is asynchronous. onSuc handles a delivered answer, onOtherRet and onFail
        // show the failed state with the code they receive, and onAfter does nothing.
        RetrofitUtils.getInstance().creatBaseApi(ChatService.class).getInfoForApply(mGid).enqueue(new QfCallback<BaseEntity<GroupInfoEntity.DataEntity>>() {
            @Override
            public void onSuc(BaseEntity<GroupInfoEntity.DataEntity> baseEntity) {
                try {
                    // The group shows only when ret is 0 and both data and group are present. Any
                    // other answer shows the failed state with that ret.
                    if (baseEntity.getRet() == 0 && baseEntity.getData() != null && baseEntity.getData().getGroup() != null) {
                        mGroupInfo = baseEntity.getData().getGroup();
                        if (mGroupInfo.getIs_close() == 0) {//群未解散
                            mLoadingView.dismissLoadingView();
                            // The cover loads only when non-empty; otherwise the image view keeps
                            // whatever the layout gives it.
                            if (!StringUtils.isEmpty(mGroupInfo.getCover())) {
                                QfImageHelper.INSTANCE.loadAvatar(ivGroup, Uri.parse(mGroupInfo.getCover()));
                            }
                            tvGroupName.setText(mGroupInfo.getName());
                            tvGroupDes.setText(mGroupInfo.getDesc());
                            tvNum.setText("共" + mGroupInfo.getNum() + "人");
                            // is_max 1 disables joining right away, so a group that is already
                            // full is marked before any tap.
                            if (mGroupInfo.getIs_max() == 1) {
                                changeButtonUnEnable();
                            }
                        } else {
                            mLoadingView.showEmpty("啊哦~群已被解散了");
                        }
                    } else {
                        mLoadingView.showFailed(baseEntity.getRet());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onOtherRet(BaseEntity<GroupInfoEntity.DataEntity> objectBaseEntity, int ret) {
                mLoadingView.showFailed(ret);
            }

            @Override
            public void onFail(Call<BaseEntity<GroupInfoEntity.DataEntity>> call, Throwable t, int code) {
                mLoadingView.showFailed(code);
            }

            @Override
            public void onAfter() {

            }
        });
    }

    /**
     * 检查能否加入群
     */
    private void checkCanAdd() {
        // Guests go to the login screen and the join check stops here; the user has to tap join
        // again afterwards.
        if (!UserDataUtils.getInstance().isLogin()) {
            startActivity(new Intent(mContext, LoginActivity.class));
            return;
        }
        // ChatConfig.IM_MODE 1 selects the group's eid as its chat id; any other mode uses
        // im_group_id. This reads mGroupInfo, so it needs a completed getData. GroupUtils calls
        // groupFull when the group cannot take the user.
        GroupUtils.checkGroupState(mContext, mGid, ChatConfig.IM_MODE == 1 ? mGroupInfo.getEid() : mGroupInfo.getIm_group_id(), mGroupInfo.getName(), mGroupInfo.getCover(),new GroupUtils.GroupFullListener(){
             @Override
            public void groupFull() {
                 showFullDialog();
            }
        });
    }

    /**
     * 显示群已满弹窗
     */
    private void showFullDialog() {
        // Each call builds a new dialog. The field holds the latest one so that its button
        // handlers can dismiss it.
        fullDialog = new Custom2btnDialog(mContext);
        // The OK button closes the dialog and the whole screen; the cancel button only closes the
        // dialog and disables joining.
        fullDialog.getOkButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fullDialog.dismiss();
                finish();
            }
        });
        fullDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fullDialog.dismiss();
                changeButtonUnEnable();
            }
        });
        fullDialog.showInfo("啊哦~你来晚了一步，看看别的群吧！", "看看别的", "知道了");
    }

    /**
     * 将加入按钮置为不可用
     */
    private void changeButtonUnEnable() {
        // No code in this screen enables the button again, and a later getData does not reset it
        // either.
        btnJoin.setEnabled(false);
        btnJoin.setBackgroundResource(R.drawable.bg_chat_button_grey);
        btnJoin.setText("此群已满，无法加入");
    }

    @Override
    public void onBackPressed() {
        // The toolbar back button also comes here. With isGoToMain set, the screen leaves through
        // finishAndGoToMain instead of a plain finish.
        if (isGoToMain) {
            finishAndGoToMain();
        } else {
            finish();
        }
    }

}
