package com.lormero.forum.activity.Pai;

import android.os.Bundle;
import android.widget.TextView;

import com.lormero.forum.R;
import com.lormero.forum.base.BaseActivity;

/**
 * Publishing a pai entry; here it shows which kind was asked for ("long_click_publish_text": text
 * only).
 */
public class PaiPublishActivity extends BaseActivity {

    @Override
    protected void setAppTheme() {
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        TextView text = new TextView(this);
        text.setText(getIntent().getBooleanExtra("long_click_publish_text", false) ? R.string.pai_publish_text : R.string.pai_publish);
        setContentView(text);
    }
}
