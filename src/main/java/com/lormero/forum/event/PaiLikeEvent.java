package com.lormero.forum.event;

/**
 * The entry at a feed position was liked (1) or unliked (0).
 */
public class PaiLikeEvent {

    private final int position;
    private final int is_like;

    public PaiLikeEvent(int position, int is_like) {
        this.position = position;
        this.is_like = is_like;
    }

    public int getPosition() {
        return position;
    }

    public int getIs_like() {
        return is_like;
    }
}
