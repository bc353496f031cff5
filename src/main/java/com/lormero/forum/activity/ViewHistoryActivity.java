package com.lormero.forum.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lormero.forum.R;
import com.lormero.forum.base.BaseActivity;

/**
 * The user's browsing history; the app keeps none yet, so it says so under its title.
 */
public class ViewHistoryActivity extends BaseActivity {

    @Override
    protected void setAppTheme() {
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        content.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(this);
        title.setText(R.string.browse_history);
        setUniversalTitle(title);
        TextView empty = new TextView(this);
        empty.setText(R.string.browse_history_empty);
        empty.setGravity(Gravity.CENTER);
        empty.setPadding(0, pad * 4, 0, 0);
        content.addView(title);
        content.addView(empty);
        setContentView(content);
    }
}
