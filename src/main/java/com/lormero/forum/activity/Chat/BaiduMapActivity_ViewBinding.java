/*
 * Connects BaiduMapActivity's view fields to the views of its layout and later detaches them. A
 * constructor looks up each resource id under a root view, casts the view to the field's type and
 * writes it straight into the activity's fields. unbind() then sets the held activity and every
 * view field back to null, and a second unbind() throws instead of doing nothing.
 */
package com.lormero.forum.activity.Chat;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.TextureMapView;
import com.lormero.forum.R;

public class BaiduMapActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled; it becomes null once unbind() has run, which is how a
     * repeated unbind() is detected.
     */
    private BaiduMapActivity target;

    /**
     * Uses the window's decor view as the search root, so it only finds these views after the
     * activity's content view has been set.
     */
    public BaiduMapActivity_ViewBinding(BaiduMapActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BaiduMapActivity_ViewBinding(BaiduMapActivity target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException if the id is absent from the source tree or the
        // view is not of the given class; the quoted field name appears in that message.
        target.sendButton = Utils.findRequiredViewAsType(source, R.id.btn_location_send, "field 'sendButton'", Button.class);
        target.imb_back = Utils.findRequiredViewAsType(source, R.id.imb_back, "field 'imb_back'", RelativeLayout.class);
        target.tool_bar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'tool_bar'", Toolbar.class);
        target.mBaiduMapView = Utils.findRequiredViewAsType(source, R.id.baidu_mapView, "field 'mBaiduMapView'", TextureMapView.class);
        target.btn_zoom_in = Utils.findRequiredViewAsType(source, R.id.btn_zoom_in, "field 'btn_zoom_in'", ImageButton.class);
        target.btn_zoom_out = Utils.findRequiredViewAsType(source, R.id.btn_zoom_out, "field 'btn_zoom_out'", ImageButton.class);
        target.btn_reset_location = Utils.findRequiredViewAsType(source, R.id.btn_reset_location, "field 'btn_reset_location'", ImageButton.class);
        // The list is found under the generic id recyclerView, not under an id named after the
        // field.
        target.locationRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'locationRecyclerView'", RecyclerView.class);
        target.rl_mylocation = Utils.findRequiredViewAsType(source, R.id.rl_mylocation, "field 'rl_mylocation'", RelativeLayout.class);
        target.tv_mylocation_name = Utils.findRequiredViewAsType(source, R.id.tv_mylocation_name, "field 'tv_mylocation_name'", TextView.class);
        target.image_selected = Utils.findRequiredViewAsType(source, R.id.image_selected, "field 'image_selected'", ImageView.class);
        target.ll_location_detail = Utils.findRequiredViewAsType(source, R.id.ll_location_detail, "field 'll_location_detail'", LinearLayout.class);
        target.imvCenterMark = Utils.findRequiredViewAsType(source, R.id.imv_center_mark, "field 'imvCenterMark'", ImageView.class);
        target.tv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", TextView.class);
        target.fl_root = Utils.findRequiredViewAsType(source, R.id.fl_root, "field 'fl_root'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        BaiduMapActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so this binding stops referring to the activity; the view fields are then
        // nulled so the activity no longer keeps the old view tree.
        this.target = null;

        target.sendButton = null;
        target.imb_back = null;
        target.tool_bar = null;
        target.mBaiduMapView = null;
        target.btn_zoom_in = null;
        target.btn_zoom_out = null;
        target.btn_reset_location = null;
        target.locationRecyclerView = null;
        target.rl_mylocation = null;
        target.tv_mylocation_name = null;
        target.image_selected = null;
        target.ll_location_detail = null;
        target.imvCenterMark = null;
        target.tv_text = null;
        target.fl_root = null;
    }
}
