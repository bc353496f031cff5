package com.wangjing.dbhelper.model;

/**
 * A saved draft: publishEnter tells which publish page wrote it (0 old forum post, 1 new forum
 * post, 2, 3 pai), publishJson holds that page's data.
 */
public class NewDraftEntity {
    private int publishEnter;
    private String publishJson;

    public int getPublishEnter() {
        return publishEnter;
    }

    public void setPublishEnter(int publishEnter) {
        this.publishEnter = publishEnter;
    }

    public String getPublishJson() {
        return publishJson;
    }

    public void setPublishJson(String publishJson) {
        this.publishJson = publishJson;
    }
}
