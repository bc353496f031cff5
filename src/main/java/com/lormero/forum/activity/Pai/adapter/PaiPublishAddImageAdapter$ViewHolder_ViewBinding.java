/*
 * Binds the four views of one image-grid row holder by id from a source view, assigning each to
 * the matching holder field, and sets them back to null on unbind. Each lookup is required, so a
 * layout lacking one of these ids fails while the binding is being built rather than later on a
 * null field.
 */
package com.lormero.forum.activity.Pai.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormero.forum.R;
import com.lormero.forum.wedgit.custom.JsReplyProgressBar;

public class PaiPublishAddImageAdapter$ViewHolder_ViewBinding implements Unbinder {
    private PaiPublishAddImageAdapter.ViewHolder target;

    public PaiPublishAddImageAdapter$ViewHolder_ViewBinding(PaiPublishAddImageAdapter.ViewHolder target, View source) {
        this.target = target;

        target.sdv_photo = Utils.findRequiredViewAsType(source, R.id.sdv_photo, "field 'sdv_photo'", ImageView.class);
        target.sdv_del = Utils.findRequiredViewAsType(source, R.id.sdv_del, "field 'sdv_del'", ImageView.class);
        target.imv_center = Utils.findRequiredViewAsType(source, R.id.imv_center, "field 'imv_center'", ImageView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", JsReplyProgressBar.class);
    }

    @Override
    public void unbind() {
        PaiPublishAddImageAdapter.ViewHolder target = this.target;
        // The target is nulled before the fields are cleared, so a second unbind call reaches this
        // check and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sdv_photo = null;
        target.sdv_del = null;
        target.imv_center = null;
        target.progressBar = null;
    }
}
