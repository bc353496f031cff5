/*
 * Handles a tap on the like control of a pai item in a RecyclerView. A logged-out user is sent to
 * LoginActivity. For a logged-in user the icon animates, is switched to the opposite state when
 * the animation ends, and then a toggle request is sent. On success updateLikeView flips the
 * entity's is_liked, adjusts like_num and the likes list, and a thumbs-up log entry is written.
 * onAfter then refreshes the adapter so the row redraws.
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

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.rongmedia.RongMediaProviderManger;
import com.cyrofen.skinlibrary.helper.ConfigHelper;
import com.wangjing.dbhelper.utils.UserDataUtils;
import com.wangjing.retrofitutils.RetrofitUtils;
import com.wangjing.utilslibrary.image.TintUtil;
import com.lormero.forum.R;
import com.lormero.forum.activity.LoginActivity;
import com.lormero.forum.apiservice.PaiService;
import com.lormero.forum.base.BaseRecyclerViewAdapterHelper.BaseViewHolder;
import com.lormero.forum.base.retrofit.QfCallback;
import com.lormero.forum.entity.infoflowmodule.InfoFlowPaiEntity;

import java.util.ArrayList;

import retrofit2.Call;

public class OnLikeClickListener implements View.OnClickListener{

    private Context mContext;
    private InfoFlowPaiEntity contentEntity;
    private RecyclerView.Adapter mAdapter;
    private BaseViewHolder mHelper;
    /**
     * Looked up from the view holder on the first click and cached for later clicks.
     */
    private LinearLayout ll_like;
    private ImageView img_zan;

    public OnLikeClickListener(Context context, InfoFlowPaiEntity entity, RecyclerView.Adapter adapter, BaseViewHolder mHelper)
    {
        this.mContext = context;
        this.mAdapter = adapter;
        this.contentEntity = entity;
        this.mHelper = mHelper;
    }

    @Override
    public void onClick(View v) {

        if(ll_like == null){
            ll_like = mHelper.getView(R.id.ll_zan_operation);
        }

        if(img_zan == null){
            img_zan = mHelper.getView(R.id.img_zan);
        }

        if(UserDataUtils.getInstance().isLogin()){
            // Clicks are blocked while the animation plays and allowed again just before the
            // request is sent.
            ll_like.setClickable(false);
            AnimatorSet likeAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(mContext,R.animator.btn_like_click);
            likeAnimator.setTarget(img_zan);
            likeAnimator.start();
            likeAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // The icon is swapped before the server answers: a liked item shows the plain
                    // icon and an unliked one the pressed icon tinted with the skin's main color.
                    // Other is_liked values leave the icon as it is.
                    if (contentEntity.getIs_liked() == 1){
                        img_zan.setImageResource(R.mipmap.icon_like_small_normal);
                    }else if(contentEntity.getIs_liked() == 0){
                        img_zan.setImageDrawable(TintUtil.getTintDrawable(ContextCompat.getDrawable(mContext,R.mipmap.icon_like_small_pressed), ConfigHelper.getColorMainInt(mContext)));
                    }
                    ll_like.setClickable(true);
                    requestPaiLike(contentEntity.getId() + "",ll_like);
                }
            });
        }else{
            //没有登录
            Intent intent = new Intent(mContext, LoginActivity.class);
            mContext.startActivity(intent);
        }
    }

    private void requestPaiLike(String id, final LinearLayout ll_zan_operation) {
        ll_zan_operation.setEnabled(false);
        // The request carries only the item id and the fixed values 0 and 2; onSuc chooses which
        // way to apply the result from the entity's is_liked.
        RetrofitUtils.getInstance().creatBaseApi(PaiService.class).requestPaiLike(id, 0,2).enqueue(new QfCallback<BaseEntity<Void>>() {
            @Override
            public void onFail(Call<BaseEntity<Void>> call, Throwable t, int errorType) {
            }

            @Override
            public void onOtherRet(BaseEntity<Void> voidBaseEntity, int errorType) {
                // onOtherRet and onSuc re-enable the layout directly; onFail is empty.
                ll_zan_operation.setEnabled(true);
            }

            @Override
            public void onSuc(BaseEntity<Void> baseEntity) {
                ll_zan_operation.setEnabled(true);
                if(contentEntity.getIs_liked() == 0){
                    updateLikeView(1);
                    RongMediaProviderManger.getProvider().thumbsUpLog(String.valueOf(UserDataUtils.getInstance().getUid()), String.valueOf(contentEntity.getId()), contentEntity.getContent(),1);
                }else if(contentEntity.getIs_liked() == 1) {
                    updateLikeView(0);
                    RongMediaProviderManger.getProvider().thumbsUpLog(String.valueOf(UserDataUtils.getInstance().getUid()), String.valueOf(contentEntity.getId()), contentEntity.getContent(),2);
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
    }

    public void updateLikeView(int is_liked) {
        // Worked example: like_num 5 and is_liked 0. After updateLikeView(1), is_liked is 1,
        // like_num is 6, and a Like with the current user's id and avatar is first in likes, with
        // a new list created if none existed.
        contentEntity.setIs_liked(is_liked);
        int num = contentEntity.getLike_num();
        if (is_liked == 1) {
            InfoFlowPaiEntity.Like like = new InfoFlowPaiEntity.Like();
            like.setUser_id(UserDataUtils.getInstance().getUid());
            like.setAvatar(UserDataUtils.getInstance().getFaceurl());
            if (contentEntity.getLikes() == null) {
                ArrayList<InfoFlowPaiEntity.Like> likes = new ArrayList<>();
                contentEntity.setLikes(likes);
            }
            contentEntity.getLikes().add(0, like);
            contentEntity.setLike_num(num + 1);
        } else if (is_liked == 0) {
            // Unliking lowers the count and removes only the first Like whose user id equals the
            // current uid. If none matches, the list is unchanged but the count still drops.
            contentEntity.setLike_num(num - 1);
            for (int i = 0; contentEntity.getLikes() != null && i < contentEntity.getLikes().size(); i++) {
                if (contentEntity.getLikes().get(i).getUser_id() == UserDataUtils.getInstance().getUid()) {
                    contentEntity.getLikes().remove(i);
                    break;
                }
            }
        }
    }
}
