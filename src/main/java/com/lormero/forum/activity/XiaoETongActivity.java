package com.lormero.forum.activity;

import android.os.Bundle;

import com.lormero.forum.base.BaseActivity;

/**
 * The screen that XiaoETongActivityDelegate serves.
 */
public class XiaoETongActivity extends BaseActivity {

    @Override
    protected void init(Bundle savedInstanceState) {
    }

    @Override
    protected void setAppTheme() {
    }
}
