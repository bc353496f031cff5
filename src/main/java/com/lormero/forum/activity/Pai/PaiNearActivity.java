package com.lormero.forum.activity.Pai;

import android.os.Bundle;
import android.widget.TextView;

import com.lormero.forum.R;
import com.lormero.forum.base.BaseActivity;

/**
 * Everyone nearby, or with "show_dynamic" their posts; here it shows which was asked for.
 */
public class PaiNearActivity extends BaseActivity {

    @Override
    protected void setAppTheme() {
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        TextView text = new TextView(this);
        text.setText(getIntent().getBooleanExtra("show_dynamic", false) ? R.string.pai_near_dynamic : R.string.pai_near_people);
        setContentView(text);
    }
}
