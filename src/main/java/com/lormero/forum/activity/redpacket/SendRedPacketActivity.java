/*
 * Reads the SendPacketEntity from the "red_packet_entity" extra and shows its target id in one
 * TextView that is the whole content. The post string is used when the target type is
 * RED_PACKET_TARGET_TYPE_POST, and the pai string for any other type.
 */
package com.lormero.forum.activity.redpacket;

import android.os.Bundle;
import android.widget.TextView;

import com.lormero.forum.R;
import com.lormero.forum.base.BaseActivity;
import com.lormero.forum.entity.packet.SendPacketEntity;

/**
 * Adds a share red packet to the thread or pai entry of red_packet_entity.
 */
public class SendRedPacketActivity extends BaseActivity {

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle(R.string.add_share_red_packet);
        // The extra is required: without it the entity is null and the next line throws.
        SendPacketEntity entity = (SendPacketEntity) getIntent().getSerializableExtra("red_packet_entity");
        TextView tvTarget = new TextView(this);
        tvTarget.setText(getString(entity.getTargetType() == SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_POST
                ? R.string.red_packet_target_post : R.string.red_packet_target_pai, entity.getTargetId()));
        setContentView(tvTarget);
    }

    @Override
    protected void setAppTheme() {
    }
}
