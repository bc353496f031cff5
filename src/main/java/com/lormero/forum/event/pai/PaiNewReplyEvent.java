/*
 * An immutable event pairing a pai entry id with the reply made to it. Both values are fixed at
 * construction and have no setters.
 */
package com.lormero.forum.event.pai;

import com.lormero.forum.entity.infoflowmodule.InfoFlowPaiEntity;

/**
 * The user replied to the pai entry sideId elsewhere.
 */
public class PaiNewReplyEvent {

    private final int sideId;
    /**
     * Kept as the reference passed in, with no copy or null check, so changes made to that reply
     * object elsewhere show through here.
     */
    private final InfoFlowPaiEntity.Reply replyEntity;

    public PaiNewReplyEvent(int sideId, InfoFlowPaiEntity.Reply replyEntity) {
        this.sideId = sideId;
        this.replyEntity = replyEntity;
    }

    public int getSideId() {
        return sideId;
    }

    public InfoFlowPaiEntity.Reply getReplyEntity() {
        return replyEntity;
    }
}
