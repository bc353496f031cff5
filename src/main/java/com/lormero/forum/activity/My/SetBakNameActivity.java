package com.lormero.forum.activity.My;

import android.os.Bundle;
import android.widget.EditText;

import com.lormero.forum.R;
import com.lormero.forum.base.BaseActivity;

/**
 * Sets the remark name for user_id, starting from user_name (the user's own name on first_enter).
 */
public class SetBakNameActivity extends BaseActivity {

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle(R.string.set_bak_name);
        EditText etName = new EditText(this);
        etName.setText(getIntent().getStringExtra("user_name"));
        if (getIntent().getBooleanExtra("first_enter", false)) {
            etName.selectAll();
        }
        setContentView(etName);
    }

    @Override
    protected void setAppTheme() {
    }
}
