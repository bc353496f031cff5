package com.lormero.forum.activity.Pai;

import android.os.Bundle;
import android.widget.TextView;

import com.lormero.forum.R;
import com.lormero.forum.base.BaseActivity;

/**
 * A pai entry's page; here it shows which (the "id" extra, a String).
 */
public class PaiDetailActivity extends BaseActivity {

    @Override
    protected void setAppTheme() {
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        TextView text = new TextView(this);
        text.setText(getString(R.string.pai_detail, getIntent().getStringExtra("id")));
        setContentView(text);
    }
}
