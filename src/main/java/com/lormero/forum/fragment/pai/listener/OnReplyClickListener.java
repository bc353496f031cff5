/*
 * Handles a tap on the reply control of a pai item. Repeated fast taps are ignored, a logged-out
 * user is sent to LoginActivity, and a logged-in user must pass the bind check and the face-auth
 * check before the reply panel opens. When a reply is posted, a Reply built from the returned data
 * and the current user is inserted at the head of the item's replies. The reply count is then
 * raised and the adapter refreshed.
 */
package com.lormero.forum.fragment.pai.listener;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wangjing.dbhelper.model.UserDataEntity;
import com.wangjing.dbhelper.utils.UserDataUtils;
import com.wangjing.utilslibrary.FastClickUtils;
import com.lormero.forum.activity.LoginActivity;
import com.lormero.forum.entity.infoflowmodule.InfoFlowPaiEntity;
import com.lormero.forum.entity.pai.newpai.PaiReplyCallBackEntity;
import com.lormero.forum.util.FaceAuthLimitUtil;
import com.lormero.forum.util.GuideUtil;
import com.lormero.forum.util.Utils;
import com.lormero.forum.wedgit.PaiNewReplyView;

public class OnReplyClickListener implements View.OnClickListener{

    private InfoFlowPaiEntity mContentEntity;
    private Context mContext;
    private PaiNewReplyView mReplyView;
    private FragmentManager mFragmentManager;
    private RecyclerView.Adapter mAdapter;

    public OnReplyClickListener(InfoFlowPaiEntity entity, Context context, FragmentManager fm, RecyclerView.Adapter adapter){
        this.mContentEntity = entity;
        this.mContext = context;
        this.mFragmentManager = fm;
        this.mAdapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if(FastClickUtils.isFastDoubleClick()){
            return;
        }

        if(UserDataUtils.getInstance().isLogin()){
            // The click ends without opening the panel when checkBind returns false or
            // showFaceAuthDialog returns true.
            if(!Utils.checkBind(mContext, 3)){
                return;
            }
            if (FaceAuthLimitUtil.INSTANCE.showFaceAuthDialog(1))
                return;
            // The reply view is created on the first allowed tap and reused afterwards, and the
            // reply listener is set again on every tap.
            if(mReplyView == null){
                mReplyView = new PaiNewReplyView();
            }
            mReplyView.showReplyView(mFragmentManager, mContentEntity.getId(),2);
            mReplyView.setOnReplyListener(new PaiNewReplyView.OnReplyListener() {
                @Override
                public void onReply(PaiReplyCallBackEntity paiReplyCallBackEntity) {
                    InfoFlowPaiEntity.Reply reply = new InfoFlowPaiEntity.Reply();
                    UserDataEntity userDataEntity = UserDataUtils.getInstance().getUserDataEntity();
                    reply.setContent(paiReplyCallBackEntity.getReply().getData().getContent());
                    reply.setNickname(userDataEntity.getUsername());
                    reply.setId(paiReplyCallBackEntity.getId());
                    reply.setUser_id(UserDataUtils.getInstance().getUid());
                    // The reply is prepended so it shows first, and the code assumes getReplies()
                    // already holds a list.
                    mContentEntity.getReplies().add(0,reply);
                    mContentEntity.setReply_num(mContentEntity.getReply_num() + 1);
                    mAdapter.notifyDataSetChanged();
                    // The notification guide dialog is requested after each reply is added.
                    GuideUtil.INSTANCE.showNotificationDialog(mContext,1);
                }
            });

        }else{
            //没有登录
            Intent intent = new Intent(mContext, LoginActivity.class);
            mContext.startActivity(intent);
        }

    }
}
