package com.lormero.forum.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lormero.forum.MainTabActivity;
import com.lormero.forum.util.Utils;

/**
 * Launcher: opens the main screen, then the link it was given, if any.
 */
public class StartActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, MainTabActivity.class));
        if (getIntent().getData() != null) {
            Utils.jumpIntent(this, getIntent().getData().toString(), false);
        }
        finish();
    }
}
