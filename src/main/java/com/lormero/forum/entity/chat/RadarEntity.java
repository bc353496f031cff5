/*
 * Holds one person's uid and username with their accessors; InfoFlowNearByPeople extends it, so
 * both share these two fields.
 */
package com.lormero.forum.entity.chat;

/**
 * A person shown on the nearby radar.
 */
public class RadarEntity {

    private int uid;
    private String username;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
