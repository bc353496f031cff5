package com.wangjing.dbhelper.model;

/**
 * A draft of the "my drafts" list; type is its list item type.
 */
public class MyDraftEntity {
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
