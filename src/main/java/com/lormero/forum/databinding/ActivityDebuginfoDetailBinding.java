/*
 * Collects the RecyclerView, toolbar and title TextView of R.layout.activity_debuginfo_detail into
 * final fields. inflate builds the layout with no parent and unattached. bind looks each view up
 * in turn and returns a binding only when all three exist.
 */
package com.lormero.forum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lormero.forum.R;

/**
 * The views of R.layout.activity_debuginfo_detail that the code touches.
 */
public final class ActivityDebuginfoDetailBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView rvDebuginfoDetail;

    @NonNull
    public final Toolbar toolBarDebuginfoDetail;

    @NonNull
    public final TextView tvTitleDebuginfoDetail;

    private ActivityDebuginfoDetailBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvDebuginfoDetail,
            @NonNull Toolbar toolBarDebuginfoDetail, @NonNull TextView tvTitleDebuginfoDetail) {
        this.rootView = rootView;
        this.rvDebuginfoDetail = rvDebuginfoDetail;
        this.toolBarDebuginfoDetail = toolBarDebuginfoDetail;
        this.tvTitleDebuginfoDetail = tvTitleDebuginfoDetail;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDebuginfoDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_debuginfo_detail, null, false));
    }

    @NonNull
    public static ActivityDebuginfoDetailBinding bind(@NonNull View rootView) {
        // Set before every lookup, so after a break it still holds the id that was not found.
        int id;
        // Each failed lookup breaks out of this labelled block to the single throw below; only
        // when all three views are found does the return inside it run.
        missingId: {
            id = R.id.rv_debuginfo_detail;
            RecyclerView rvDebuginfoDetail = rootView.findViewById(id);
            if (rvDebuginfoDetail == null) {
                break missingId;
            }
            id = R.id.tool_bar_debuginfo_detail;
            Toolbar toolBarDebuginfoDetail = rootView.findViewById(id);
            if (toolBarDebuginfoDetail == null) {
                break missingId;
            }
            id = R.id.tv_title_debuginfo_detail;
            TextView tvTitleDebuginfoDetail = rootView.findViewById(id);
            if (tvTitleDebuginfoDetail == null) {
                break missingId;
            }
            // The root is cast to LinearLayout; a layout with another root type throws
            // ClassCastException here.
            return new ActivityDebuginfoDetailBinding((LinearLayout) rootView, rvDebuginfoDetail,
                    toolBarDebuginfoDetail, tvTitleDebuginfoDetail);
        }
        // Reached only by a break; for example, with the title view absent the message ends with
        // the resource name of tv_title_debuginfo_detail.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
