/*
 * A RecyclerView row holder for the info flow module that looks up its child views by id.
 */
package com.lormero.forum.activity.infoflowmodule.viewholder;

import android.view.View;

import androidx.annotation.IdRes;
import androidx.recyclerview.widget.RecyclerView;

public class BaseView extends RecyclerView.ViewHolder {

    public BaseView(View itemView) {
        super(itemView);
    }

    /**
     * T is inferred from the caller's target, e.g. this.<TextView>getView(...) in
     * InfoFlowFollowViewHolder.
     */
    public <T extends View> T getView(@IdRes int id) {
        return itemView.findViewById(id);
    }
}
