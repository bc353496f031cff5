/*
 * Stand-in for the Baidu location SDK's BDLocation (not served): one fix, as LocationClient
 * delivers it. Coordinates are Baidu's (bd09ll); the loc type tells how it was had.
 */
package com.baidu.location;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Collections;
import java.util.List;

/**
 * Holds one fix in plain fields that LocationClient fills, and the getters without a field give
 * fixed values. The parcel carries only the loc type, coordinates, radius, address and city,
 * written and read back in the same order. Anything else a fix from the SDK would hold is lost in
 * this stub.
 */
public class BDLocation implements Parcelable {

    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;
    public static final int TypeCacheLocation = 65;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeNetWorkException = 63;
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeServerError = 167;

    private int locType;
    private double latitude;
    private double longitude;
    private float radius;
    private String addrStr;
    private String city;

    public BDLocation() {
    }

    public int getLocType() {
        return locType;
    }

    public void setLocType(int locType) {
        this.locType = locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public float getRadius() {
        return radius;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public void setAddrStr(String addrStr) {
        this.addrStr = addrStr;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /** The stand-in knows no city codes. */
    public String getCityCode() {
        return null;
    }

    /**
     * Always bd09ll in this stub, whereas the SDK reports the coordinate type that the client's
     * options asked for, such as gcj02.
     */
    public String getCoorType() {
        return "bd09ll";
    }

    /** No mock-location detection here: never suspected (0 strategy, 0 probability). */
    public int getMockGpsStrategy() {
        return 0;
    }

    public int getMockGpsProbability() {
        return 0;
    }

    /** What the device alone cannot tell the stand-in: none, unknown or 0. */
    public String getTime() {
        return null;
    }

    public String getLocTypeDescription() {
        return null;
    }

    public String getCountryCode() {
        return null;
    }

    public String getCountry() {
        return null;
    }

    public String getDistrict() {
        return null;
    }

    public String getStreet() {
        return null;
    }

    public int getUserIndoorState() {
        return -1;
    }

    public float getDirection() {
        return -1;
    }

    public String getLocationDescribe() {
        return null;
    }

    public List<Poi> getPoiList() {
        return Collections.emptyList();
    }

    public float getSpeed() {
        return 0;
    }

    public int getSatelliteNumber() {
        return 0;
    }

    public boolean hasAltitude() {
        return false;
    }

    public double getAltitude() {
        return 0;
    }

    public int getGpsAccuracyStatus() {
        return 0;
    }

    public int getOperators() {
        return 0;
    }

    /** The address in parts (the stand-in keeps the whole address and the city). */
    public Address getAddress() {
        return new Address(addrStr, city);
    }

    @Override
    public String toString() {
        return "BDLocation{" + locType + ", " + latitude + "," + longitude + ", " + city + ", " + addrStr + "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(locType);
        out.writeDouble(latitude);
        out.writeDouble(longitude);
        out.writeFloat(radius);
        out.writeString(addrStr);
        out.writeString(city);
    }

    public static final Creator<BDLocation> CREATOR = new Creator<BDLocation>() {
        @Override
        public BDLocation createFromParcel(Parcel in) {
            BDLocation location = new BDLocation();
            location.locType = in.readInt();
            location.latitude = in.readDouble();
            location.longitude = in.readDouble();
            location.radius = in.readFloat();
            location.addrStr = in.readString();
            location.city = in.readString();
            return location;
        }

        @Override
        public BDLocation[] newArray(int size) {
            return new BDLocation[size];
        }
    };
}
