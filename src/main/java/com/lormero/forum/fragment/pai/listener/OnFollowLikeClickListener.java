/*
 * Handles a tap on the like control of a followed-feed item. A logged-out user is sent to
 * LoginActivity, while a logged-in tap plays the like animation on the icon and, when it ends,
 * sends a like or unlike request. The request goes to PaiService when the target type is 2 and to
 * ForumService otherwise. On success the follow adapter's like state is updated, the view holder
 * redraws from that adapter's data and a thumbs-up log entry is written, and onAfter refreshes the
 * delegate adapter. The entity, both adapters and the view holder are supplied by the caller, and
 * this class keeps no like state of its own.
 */
package com.lormero.forum.fragment.pai.listener;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.rongmedia.RongMediaProviderManger;
import com.wangjing.dbhelper.utils.UserDataUtils;
import com.wangjing.retrofitutils.RetrofitUtils;
import com.lormero.forum.R;
import com.lormero.forum.activity.LoginActivity;
import com.lormero.forum.activity.infoflowmodule.InfoFlowFollowAdapter;
import com.lormero.forum.activity.infoflowmodule.InfoFlowFollowViewHolder;
import com.lormero.forum.apiservice.ForumService;
import com.lormero.forum.apiservice.PaiService;
import com.lormero.forum.base.module.BaseQfDelegateAdapter;
import com.lormero.forum.base.retrofit.QfCallback;
import com.lormero.forum.entity.follow.InfoFollowEntity;
import com.lormero.forum.entity.forum.ThumbsUpEntity;
import com.lormero.forum.wedgit.dialog.RedPacketDialog.NewOpenRedPacketDialog;

import retrofit2.Call;

public class OnFollowLikeClickListener implements View.OnClickListener {

    private Context mContext;
    private InfoFollowEntity contentEntity;
    private BaseQfDelegateAdapter mAdapter;
    private InfoFlowFollowViewHolder mHelper;
    private InfoFlowFollowAdapter infoFlowFollowAdapter;
    /**
     * These views are looked up from the view holder on the first click and cached, so later
     * clicks reuse them.
     */
    private LinearLayout ll_like;
    private ImageView img_zan;
    private TextView tvZan;

    public OnFollowLikeClickListener(Context context, InfoFollowEntity entity, InfoFlowFollowAdapter adapter, BaseQfDelegateAdapter delegateAdapter, InfoFlowFollowViewHolder mHelper) {
        this.mContext = context;
        this.mAdapter = delegateAdapter;
        this.infoFlowFollowAdapter = adapter;
        this.contentEntity = entity;
        this.mHelper = mHelper;
    }

    @Override
    public void onClick(View v) {
        if (ll_like == null) {
            ll_like = mHelper.getView(R.id.ll_zan_operation);
        }

        if (img_zan == null) {
            img_zan = mHelper.getView(R.id.img_zan);
        }

        if (tvZan == null) {
            tvZan = mHelper.getView(R.id.tv_zan);
        }

        if (UserDataUtils.getInstance().isLogin()) {
            // Taps are blocked while the animation runs, and the animation listener restores
            // clickability when it ends, before the request starts.
            ll_like.setClickable(false);
            AnimatorSet likeAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(mContext, R.animator.btn_like_click);
            likeAnimator.setTarget(img_zan);
            likeAnimator.start();
            likeAnimator.addListener(new AnimatorListenerAdapter()
            {
                public void onAnimationEnd(Animator animation)
                {
                    super.onAnimationEnd(animation);
                    // 已赞则请求取消，未赞则请求点赞
                    int likeType;
                    // Worked values: is_like 1 gives likeType 0 (unlike), 0 gives 1 (like), and
                    // any other value also gives 0.
                    if (contentEntity.is_like() == 1) {
                        likeType = 0;
                    } else {
                        likeType = (contentEntity.is_like() == 0) ? 1 : 0;
                    }
                    ll_like.setClickable(true);
                    requestLike(contentEntity.getTarget_id() + "", likeType, ll_like);
                }
            });
        } else {
            //没有登录
            Intent intent = new Intent(mContext, LoginActivity.class);
            mContext.startActivity(intent);
        }
    }

    private void requestLike(String targetId , final int type, final LinearLayout ll_zan_operation) {
        // The like layout stays disabled for the whole request and is re-enabled only in onSuc and
        // onAfter, since onFail and onOtherRet are empty in both branches.
        ll_zan_operation.setEnabled(false);
        // Target type 2 uses the pai like endpoint, which is called with the target id and the
        // fixed values 0 and 2; the computed type is not sent and only decides how a success is
        // applied.
        if(contentEntity.getTarget_type() == 2){
            RetrofitUtils.getInstance().creatBaseApi(PaiService.class)
                    .requestPaiLike(targetId,
                            0, 2).enqueue(new QfCallback<BaseEntity<Void>>() {
                @Override
                public void onFail(Call<BaseEntity<Void>> call, Throwable t, int errorType) {

                }

                @Override
                public void onOtherRet(BaseEntity<Void> voidBaseEntity, int errorType) {

                }

                @Override
                public void onSuc(BaseEntity<Void> baseEntity) {
                    ll_zan_operation.setEnabled(true);
                    // Type 1 marks the item liked and logs action 1; otherwise the item is marked
                    // unliked and logged with action 2 only when the entity still reports is_like
                    // 1.
                    if(type == 1){
                        updateLikeView(1);
                        RongMediaProviderManger.getProvider().thumbsUpLog(String.valueOf(UserDataUtils.getInstance().getUid()),
                                String.valueOf(contentEntity.getUser().getUser_id()),
                                contentEntity.getFeed().getTitle(),1);
                    }else if(contentEntity.is_like() == 1) {
                        updateLikeView(0);
                        RongMediaProviderManger.getProvider().thumbsUpLog(String.valueOf(UserDataUtils.getInstance().getUid()),
                                String.valueOf(contentEntity.getUser().getUser_id()),
                                contentEntity.getFeed().getTitle(),2);
                    }
                }

                @Override
                public void onAfter() {
                    try {
                        // If the refresh throws, the exception is printed and the setEnabled call
                        // after it is skipped.
                        mAdapter.notifyDataSetChanged();
                        ll_zan_operation.setEnabled(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }else{
            // Other target types go through the forum endpoint, which does receive the like type,
            // plus the author id, target id, feed title and the fixed value 3.
            RetrofitUtils.getInstance().creatBaseApi(ForumService.class).requestPingForum(type, String.valueOf(contentEntity.getUser().getUser_id()),targetId, contentEntity.getFeed().getTitle(), 3).enqueue(new QfCallback<BaseEntity<ThumbsUpEntity>>() {
                @Override
                public void onFail(Call<BaseEntity<ThumbsUpEntity>> call, Throwable t, int errorType) {

                }

                @Override
                public void onOtherRet(BaseEntity<ThumbsUpEntity> thumbsUpEntityBaseEntity, int errorType) {

                }

                @Override
                public void onSuc(BaseEntity<ThumbsUpEntity> baseEntity) {
                    ll_zan_operation.setEnabled(true);
                    if(type == 1){
                        updateLikeView(1);
                        RongMediaProviderManger.getProvider().thumbsUpLog(String.valueOf(UserDataUtils.getInstance().getUid()),
                                String.valueOf(contentEntity.getUser().getUser_id()),
                                contentEntity.getFeed().getTitle(),1);
                        // After a successful like through this endpoint, the returned
                        // ThumbsUpEntity is passed to the red packet dialog helper.
                        NewOpenRedPacketDialog.showDialogWithThumbUp(baseEntity.getData());
                    }else if(contentEntity.is_like() == 1) {
                        updateLikeView(0);
                        RongMediaProviderManger.getProvider().thumbsUpLog(String.valueOf(UserDataUtils.getInstance().getUid()),
                                String.valueOf(contentEntity.getUser().getUser_id()),
                                contentEntity.getFeed().getTitle(),2);
                    }
                }

                @Override
                public void onAfter() {
                    try {
                        mAdapter.notifyDataSetChanged();
                        ll_zan_operation.setEnabled(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Any value other than 1 is stored as 0 in the follow adapter, and the view holder is redrawn
     * from the adapter's data only when that data is not null.
     */
    public void updateLikeView(int is_liked) {
        if(is_liked == 1){
            infoFlowFollowAdapter.updateLikeState(1);
        }else{
            infoFlowFollowAdapter.updateLikeState(0);
        }
        if(infoFlowFollowAdapter.getData() != null){
            mHelper.setLikeIsSelected(mContext,infoFlowFollowAdapter.getData());
        }
    }
}
