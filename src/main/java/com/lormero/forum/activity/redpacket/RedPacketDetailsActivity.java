/*
 * Titles the screen with the red packet record string and shows the pid from the Intent's "pid"
 * extra, 0 when that extra is absent. The pid is formatted into red_packet_pid in one TextView
 * that is the whole content.
 */
package com.lormero.forum.activity.redpacket;

import android.os.Bundle;
import android.widget.TextView;

import com.lormero.forum.R;
import com.lormero.forum.base.BaseActivity;

/**
 * The record of the share red packet pid.
 */
public class RedPacketDetailsActivity extends BaseActivity {

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle(R.string.red_packet_record);
        TextView tvPid = new TextView(this);
        tvPid.setText(getString(R.string.red_packet_pid, getIntent().getIntExtra("pid", 0)));
        setContentView(tvPid);
    }

    @Override
    protected void setAppTheme() {
    }
}
