/*
 * Finds the toolbar of R.layout.activity_debuginfo once and keeps it in a field. inflate builds
 * the layout with no parent and unattached, then hands it to bind, which does the lookup and the
 * check.
 */
package com.lormero.forum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.lormero.forum.R;

/**
 * The views of R.layout.activity_debuginfo that the code touches.
 */
public final class ActivityDebuginfoBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Toolbar toolBarDebuginfo;

    private ActivityDebuginfoBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolBarDebuginfo) {
        this.rootView = rootView;
        this.toolBarDebuginfo = toolBarDebuginfo;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDebuginfoBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_debuginfo, null, false));
    }

    @NonNull
    public static ActivityDebuginfoBinding bind(@NonNull View rootView) {
        int id = R.id.tool_bar_debuginfo;
        Toolbar toolBarDebuginfo = rootView.findViewById(id);
        // A layout without tool_bar_debuginfo fails here with a NullPointerException naming the
        // id's resource, instead of yielding a binding with a null field.
        if (toolBarDebuginfo == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // The root must be a LinearLayout, or this cast throws ClassCastException.
        return new ActivityDebuginfoBinding((LinearLayout) rootView, toolBarDebuginfo);
    }
}
