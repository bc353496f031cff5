package com.lormero.forum.activity.Setting.help;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;

import com.lormero.forum.R;
import com.lormero.forum.base.BaseActivity;
import com.lormero.forum.util.BaseSettingUtils;

/**
 * Switches whether web pages open in the X5 web view.
 */
public class X5SettingActivity extends BaseActivity {

    @Override
    protected void setAppTheme() {
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle(R.string.debug_x5_setting);
        SwitchCompat useX5 = new SwitchCompat(this);
        useX5.setText(R.string.debug_x5_use);
        useX5.setPadding(40, 40, 40, 40);
        useX5.setChecked(BaseSettingUtils.getInstance().getUse_x5_core());
        useX5.setOnCheckedChangeListener((view, checked) -> BaseSettingUtils.getInstance().setUse_x5_core(checked));
        LinearLayout content = new LinearLayout(this);
        content.addView(useX5, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        setContentView(content);
    }
}
