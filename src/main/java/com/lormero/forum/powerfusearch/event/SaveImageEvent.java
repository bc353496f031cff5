package com.lormero.forum.powerfusearch.event;

/**
 * The page saves an image to the album.
 */
public class SaveImageEvent {

    private final String tag;
    private final String url;

    public SaveImageEvent(String tag, String url) {
        this.tag = tag;
        this.url = url;
    }

    public String getTag() {
        return tag;
    }

    public String getUrl() {
        return url;
    }
}
