package com.lormero.forum.entity;

/**
 * A fix: its coordinates, or none (null) when locating failed, and the locator's result code.
 */
public class BaiduEntity {

    private Double longitude;
    private Double latitude;
    private int errorCode;

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    /** The Baidu loc type: 61, 161, 66 and 65 have coordinates; 62, 63, 167 and others none. */
    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }
}
