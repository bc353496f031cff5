/*
 * Shows InfoFlowPaiEntity rows from the list it inherits from BaseQfDelegateAdapter. Each row is
 * inflated from item_info_flow_pai, filled by the static bindEntry, and given fresh listeners for
 * tap, long press, like, reply and share. The static setLikeIcon is also used by
 * InfoFlowFollowViewHolder, so the like icon looks the same in the follow feed. deletePai,
 * updateLike and addReply find an entry by id in that list, change it and redraw every row.
 */
package com.lormero.forum.activity.infoflowmodule.delegateadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrofen.skinlibrary.helper.ConfigHelper;
import com.lormero.forum.R;
import com.lormero.forum.base.BaseRecyclerViewAdapterHelper.BaseViewHolder;
import com.lormero.forum.base.module.BaseQfDelegateAdapter;
import com.lormero.forum.entity.infoflowmodule.InfoFlowPaiEntity;
import com.lormero.forum.fragment.pai.listener.OnContentLongClickListener;
import com.lormero.forum.fragment.pai.listener.OnLikeClickListener;
import com.lormero.forum.fragment.pai.listener.OnPaiClickListener;
import com.lormero.forum.fragment.pai.listener.OnReplyClickListener;
import com.lormero.forum.fragment.pai.listener.OnShareClickListener;
import com.lormero.forum.wedgit.AutoSquaredUpFour;
import com.wangjing.utilslibrary.image.TintUtil;

/**
 * A feed of pai entries with their pictures; each entry opens on a tap, copies its content on a long press, and has
 * its like, reply and share buttons.
 */
public class PaiDelegateAdapter extends BaseQfDelegateAdapter<InfoFlowPaiEntity> {

    private final Context mContext;
    private final FragmentManager fragmentManager;

    public PaiDelegateAdapter(Context context, RecyclerView.RecycledViewPool pool, LinearLayoutManager layoutManager, FragmentManager fragmentManager) {
        this.mContext = context;
        this.fragmentManager = fragmentManager;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated with the parent for its layout params but not attached; RecyclerView
        // attaches the row itself.
        return new BaseViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_info_flow_pai, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        InfoFlowPaiEntity entity = mData.get(position);
        bindEntry(holder, entity);
        // Listeners are made anew on each bind because a recycled row must act on the entity now
        // at its position, not the one it showed before; the id goes as a string.
        holder.itemView.setOnClickListener(new OnPaiClickListener(mContext, entity.getId() + ""));
        holder.getView(R.id.tv_content).setOnLongClickListener(new OnContentLongClickListener(mContext, entity.getContent()));
        holder.getView(R.id.ll_zan_operation).setOnClickListener(new OnLikeClickListener(mContext, entity, this, holder));
        holder.getView(R.id.tv_reply).setOnClickListener(new OnReplyClickListener(entity, mContext, fragmentManager, this));
        holder.getView(R.id.img_share).setOnClickListener(new OnShareClickListener(mContext, entity));
    }

    /** The entry in its row (item_info_flow_pai): author, text, pictures, like and reply counts. */
    public static void bindEntry(BaseViewHolder holder, InfoFlowPaiEntity entity) {
        holder.setText(R.id.tv_nickname, entity.getNickname()).setText(R.id.tv_content, entity.getContent())
                .setText(R.id.tv_zan, "" + entity.getLike_num()).setText(R.id.tv_reply, "" + entity.getReply_num());
        // is_liked 1 means liked; any other value shows the plain icon.
        setLikeIcon(holder.getView(R.id.img_zan), entity.getIs_liked() == 1);
        AutoSquaredUpFour pictures = holder.getView(R.id.squared_up_four);
        // A row with no pictures hides the grid with GONE, so the grid takes no space in the row.
        pictures.setVisibility(entity.getImages().isEmpty() ? View.GONE : View.VISIBLE);
        pictures.setDatas(entity.getImages());
    }

    /** The like icon: pressed in the site's colour when liked. */
    public static void setLikeIcon(ImageView icon, boolean liked) {
        if (liked) {
            // Liked: the pressed icon, tinted with the main colour that ConfigHelper reads from
            // the icon's own context. Not liked: the plain icon, untinted.
            icon.setImageDrawable(TintUtil.getTintDrawable(ContextCompat.getDrawable(icon.getContext(), R.mipmap.icon_like_small_pressed), ConfigHelper.getColorMainInt(icon.getContext())));
        } else {
            icon.setImageResource(R.mipmap.icon_like_small_normal);
        }
    }

    /**
     * Linear search by id where the first match wins; an id not in the feed gives null, which
     * updateLike and addReply check for.
     */
    private InfoFlowPaiEntity find(int id) {
        for (InfoFlowPaiEntity entity : mData) {
            if (entity.getId() == id) {
                return entity;
            }
        }
        return null;
    }

    public void deletePai(int id) {
        // An unknown id makes find return null, and removing null from a list with no null entries
        // changes nothing; the whole list is redrawn either way.
        mData.remove(find(id));
        notifyDataSetChanged();
    }

    /** The user's like of the entry, as it changed elsewhere. */
    public void updateLike(int id, boolean like) {
        InfoFlowPaiEntity entity = find(id);
        // Acts only when the entry's state differs from the new one, so repeating the same change
        // leaves the count alone; the listener gets a null holder, and notifyDataSetChanged then
        // redraws the rows from the entity.
        if (entity != null && entity.getIs_liked() != (like ? 1 : 0)) {
            new OnLikeClickListener(mContext, entity, this, null).updateLikeView(like ? 1 : 0);
            notifyDataSetChanged();
        }
    }

    /** The user's reply to the entry, made elsewhere: first, and counted. */
    public void addReply(int id, InfoFlowPaiEntity.Reply reply) {
        InfoFlowPaiEntity entity = find(id);
        if (entity != null) {
            // Index 0 puts the new reply first, and reply_num rises by one to match, e.g. 4
            // replies become 5.
            entity.getReplies().add(0, reply);
            entity.setReply_num(entity.getReply_num() + 1);
            notifyDataSetChanged();
        }
    }
}
