package com.lormero.forum.powerfusearch.entity;

/**
 * A top search: its title, and the link a tap opens (a powerfulsearch link searches keyword).
 */
public class TopSearchItemEntity {

    private String title;
    private String keyword;
    private String direct;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getDirect() {
        return direct;
    }

    public void setDirect(String direct) {
        this.direct = direct;
    }
}
