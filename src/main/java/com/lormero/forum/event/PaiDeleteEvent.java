package com.lormero.forum.event;

/**
 * A pai entry was deleted.
 */
public class PaiDeleteEvent {

    private int id;

    public PaiDeleteEvent(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
