/*
 * init shows activity_main_tab, and the empty setAppTheme leaves the theme unchanged.
 */
package com.lormero.forum;

import android.os.Bundle;

import com.lormero.forum.base.BaseActivity;

/**
 * The main screen.
 */
public class MainTabActivity extends BaseActivity {

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_main_tab);
    }

    @Override
    protected void setAppTheme() {
    }
}
