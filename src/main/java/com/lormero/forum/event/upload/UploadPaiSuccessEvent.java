package com.lormero.forum.event.upload;

/**
 * A pai entry was published.
 */
public class UploadPaiSuccessEvent {

    private final int id;

    public UploadPaiSuccessEvent(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
