/*
 * Binds the five view fields of Pai_NearDynamicActivity by resource id, using ButterKnife's
 * required-view lookup, which fails at bind time if a view is missing or has another type; unbind
 * nulls the same fields.
 */
package com.lormero.forum.activity.Pai;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormero.forum.R;
import com.lormero.forum.wedgit.QfPullRefreshRecycleView;

public class Pai_NearDynamicActivity_ViewBinding implements Unbinder {
    private Pai_NearDynamicActivity target;

    public Pai_NearDynamicActivity_ViewBinding(Pai_NearDynamicActivity target) {
        // The activity's decor view is used as the root to search for the ids.
        this(target, target.getWindow().getDecorView());
    }

    public Pai_NearDynamicActivity_ViewBinding(Pai_NearDynamicActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", QfPullRefreshRecycleView.class);
        target.rl_finish = Utils.findRequiredViewAsType(source, R.id.rl_finish, "field 'rl_finish'", RelativeLayout.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.rl_pai = Utils.findRequiredViewAsType(source, R.id.rl_pai, "field 'rl_pai'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        Pai_NearDynamicActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of silently repeating.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.recyclerView = null;
        target.rl_finish = null;
        target.tv_name = null;
        target.rl_pai = null;
    }
}
