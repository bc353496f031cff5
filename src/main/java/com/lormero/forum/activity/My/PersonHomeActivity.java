package com.lormero.forum.activity.My;

import android.os.Bundle;
import android.widget.TextView;

import com.lormero.forum.R;
import com.lormero.forum.base.BaseActivity;

/**
 * A user's home page; here it shows whose (the "uid" extra).
 */
public class PersonHomeActivity extends BaseActivity {

    @Override
    protected void setAppTheme() {
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        TextView text = new TextView(this);
        text.setText(getString(R.string.person_home, getIntent().getStringExtra("uid")));
        setContentView(text);
    }
}
