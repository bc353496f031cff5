package com.lormero.forum.activity.infoflowmodule;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lormero.forum.R;
import com.lormero.forum.activity.infoflowmodule.delegateadapter.PaiDelegateAdapter;
import com.lormero.forum.activity.infoflowmodule.viewholder.BaseView;
import com.lormero.forum.entity.follow.InfoFollowEntity;

/**
 * The views of a follow-feed entry.
 */
public class InfoFlowFollowViewHolder extends BaseView {

    public InfoFlowFollowViewHolder(View itemView) {
        super(itemView);
    }

    /** The like icon and count as the entry has them. */
    public void setLikeIsSelected(Context context, InfoFollowEntity entity) {
        PaiDelegateAdapter.setLikeIcon(getView(R.id.img_zan), entity.is_like() == 1);
        this.<TextView>getView(R.id.tv_zan).setText("" + entity.getLike_num());
    }
}
