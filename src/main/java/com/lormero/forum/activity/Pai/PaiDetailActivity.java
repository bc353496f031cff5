/*
 * Loads the entry through PaiService, then binds it into the feed's row layout and lists its
 * replies. The replies adapter is the hub: the load's notifyDataSetChanged, and any refresh from
 * the like and reply listeners, reach the observer. The observer calls showEntry, which rebinds
 * the row and compares the entity with isLiked and replyNum, posting an event only for what
 * changed.
 */
package com.lormero.forum.activity.Pai;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrofen.base.entity.BaseEntity;
import com.lormero.forum.MyApplication;
import com.lormero.forum.R;
import com.lormero.forum.activity.infoflowmodule.delegateadapter.PaiDelegateAdapter;
import com.lormero.forum.apiservice.PaiService;
import com.lormero.forum.base.BaseActivity;
import com.lormero.forum.base.BaseRecyclerViewAdapterHelper.BaseViewHolder;
import com.lormero.forum.base.retrofit.QfCallback;
import com.lormero.forum.entity.infoflowmodule.InfoFlowPaiEntity;
import com.lormero.forum.event.pai.PaiNewLikeEvent;
import com.lormero.forum.event.pai.PaiNewReplyEvent;
import com.lormero.forum.fragment.pai.listener.OnLikeClickListener;
import com.lormero.forum.fragment.pai.listener.OnReplyClickListener;
import com.wangjing.retrofitutils.RetrofitUtils;

import retrofit2.Call;

/**
 * A pai entry's page (the "id" extra, a String): the entry in the feed's row, with its replies
 * below. Liking and replying work as in the feed; each change is posted (PaiNewLikeEvent,
 * PaiNewReplyEvent) so that the feed's row shows it too.
 */
public class PaiDetailActivity extends BaseActivity {

    private InfoFlowPaiEntity entity;
    private BaseViewHolder row;
    /**
     * These hold the last values told to the feed; showEntry compares the entity against them.
     */
    private int isLiked;
    private int replyNum;

    /** The replies; the like and reply listeners refresh it, and with it the whole page. */
    private final RecyclerView.Adapter<BaseViewHolder> replies = new RecyclerView.Adapter<BaseViewHolder>() {
        @NonNull
        @Override
        public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView text = new TextView(parent.getContext());
            text.setPadding(36, 12, 36, 12);
            return new BaseViewHolder(text);
        }

        @Override
        public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
            InfoFlowPaiEntity.Reply reply = entity.getReplies().get(position);
            ((TextView) holder.itemView).setText(getString(R.string.pai_reply_line, reply.getNickname(), reply.getContent()));
        }

        @Override
        public int getItemCount() {
            // The count is zero until the entry loads, so onBindViewHolder never runs on a null
            // entity.
            return entity == null ? 0 : entity.getReplies().size();
        }
    };

    @Override
    protected void setAppTheme() {
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        // The layout is passed as parent only for layout parameters, and the row is added below by
        // hand. Sharing is hidden on this page.
        row = new BaseViewHolder(getLayoutInflater().inflate(R.layout.item_info_flow_pai, layout, false));
        row.getView(R.id.img_share).setVisibility(View.GONE);
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(replies);
        layout.addView(row.itemView);
        layout.addView(list);
        setContentView(layout);
        // Registered before the request, so the notify in onSuc already reaches showEntry.
        replies.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                showEntry();
            }
        });
        mLoadingView.showLoading(false);
        RetrofitUtils.getInstance().creatBaseApi(PaiService.class).getPaiDetail(getIntent().getStringExtra("id")).enqueue(new QfCallback<BaseEntity<InfoFlowPaiEntity>>() {
            @Override
            public void onAfter() {
            }

            @Override
            public void onSuc(BaseEntity<InfoFlowPaiEntity> response) {
                // Loading is dismissed here rather than in onAfter, because on failure the same
                // view turns into the failed state instead.
                mLoadingView.dismissLoadingView();
                entity = response.getData();
                // Baselines are taken before the first notify, so loading the page posts no event.
                isLiked = entity.getIs_liked();
                replyNum = entity.getReply_num();
                // Each listener is handed this same entity and the replies adapter; a refresh of
                // the adapter from them runs showEntry through the observer.
                row.getView(R.id.ll_zan_operation).setOnClickListener(new OnLikeClickListener(mContext, entity, replies, row));
                row.getView(R.id.tv_reply).setOnClickListener(new OnReplyClickListener(entity, mContext, getSupportFragmentManager(), replies));
                replies.notifyDataSetChanged();
            }

            @Override
            public void onFail(Call<BaseEntity<InfoFlowPaiEntity>> call, Throwable t, int code) {
                mLoadingView.showFailed(true, code);
            }

            @Override
            public void onOtherRet(BaseEntity<InfoFlowPaiEntity> response, int ret) {
                mLoadingView.showFailed(true, response.getText());
            }
        });
    }

    /** Shows the entry as it is now, and tells the feed what changed here. */
    private void showEntry() {
        PaiDelegateAdapter.bindEntry(row, entity);
        // For example, a like turning 0 into 1 posts PaiNewLikeEvent with liked true and moves the
        // baseline to 1.
        if (entity.getIs_liked() != isLiked) {
            isLiked = entity.getIs_liked();
            MyApplication.getBus().post(new PaiNewLikeEvent(entity.getId(), isLiked == 1));
        }
        // Only a growing count posts. Going from 4 to 5 sends the first reply in the list and sets
        // the baseline to 5; a falling count neither posts nor moves the baseline.
        if (entity.getReply_num() > replyNum) {
            replyNum = entity.getReply_num();
            MyApplication.getBus().post(new PaiNewReplyEvent(entity.getId(), entity.getReplies().get(0)));
        }
    }
}
