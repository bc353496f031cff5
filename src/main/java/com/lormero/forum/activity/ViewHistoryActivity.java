package com.lormero.forum.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.lormero.forum.R;
import com.lormero.forum.base.BaseActivity;

/**
 * The user's browsing history; the app keeps none yet, so it says so.
 */
public class ViewHistoryActivity extends BaseActivity {

    @Override
    protected void setAppTheme() {
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle(R.string.browse_history);
        setContentView(new FrameLayout(this));
        mLoadingView.showEmpty(getString(R.string.browse_history_empty));
    }
}
