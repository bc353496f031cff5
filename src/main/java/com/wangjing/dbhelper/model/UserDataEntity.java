/*
 * Plain data holder for the signed-in user that fastjson writes and reads in UserDataUtils.
 * Property names come from the getters and setters, so getFace_auth and setFace_auth map to a
 * face_auth JSON key.
 */
package com.wangjing.dbhelper.model;

/**
 * The signed-in user as the server sends it.
 */
public class UserDataEntity {

    /**
     * 0 is also the value UserDataUtils.getUid reports when no user is stored.
     */
    private int uid;
    private String username;
    /**
     * Saved with the rest of this entity in the settings JSON by UserDataUtils.loginSuccess.
     */
    private String token;
    private String phone;
    private String faceurl;
    // 1 once the user's face is verified
    private int face_auth;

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

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getFaceurl() {
        return faceurl;
    }

    public void setFaceurl(String faceurl) {
        this.faceurl = faceurl;
    }

    public int getFace_auth() {
        return face_auth;
    }

    public void setFace_auth(int face_auth) {
        this.face_auth = face_auth;
    }
}
