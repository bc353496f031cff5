/*
 * Holds one image of a pai entry by its url string alone.
 */
package com.lormero.forum.entity.my;

public class PaiImageEntity {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
