/*
 * Serializable, so it can be put in an Intent or Bundle. The constructor accepts any int as
 * targetType, and RedPacketTargetType names 1 for a post and 2 for a pai entry.
 */
package com.lormero.forum.entity.packet;

import java.io.Serializable;

/**
 * The content a share red packet is added to.
 */
public class SendPacketEntity implements Serializable {

    public interface RedPacketTargetType {
        int RED_PACKET_TARGET_TYPE_POST = 1;
        int RED_PACKET_TARGET_TYPE_PAI = 2;
    }

    private int targetType;
    private int targetId;

    public SendPacketEntity(int targetType, int targetId) {
        this.targetType = targetType;
        this.targetId = targetId;
    }

    public int getTargetType() {
        return targetType;
    }

    public int getTargetId() {
        return targetId;
    }
}
