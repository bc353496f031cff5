/*
 * A bean of four independent string fields, each with a plain getter and setter that does no
 * validation. All four start null, and nothing here ties the url, image and title to one another.
 */
package com.lormero.forum.entity.pai.newpai;

/**
 * What a pai entry's author chose to share in place of the entry itself.
 */
public class PaiShareEntity {

    private String title;
    private String content;
    private String url;
    /**
     * Stored exactly as given; nothing here checks that it is a path or an address.
     */
    private String image;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
