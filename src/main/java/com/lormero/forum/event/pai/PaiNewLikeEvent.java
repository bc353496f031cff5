package com.lormero.forum.event.pai;

/**
 * The user liked or unliked the pai entry sideId elsewhere.
 */
public class PaiNewLikeEvent {

    private final int sideId;
    private final boolean like;

    public PaiNewLikeEvent(int sideId, boolean like) {
        this.sideId = sideId;
        this.like = like;
    }

    public int getSideId() {
        return sideId;
    }

    public boolean isLike() {
        return like;
    }
}
