/*
 * A mutable bean filled through setters. lat and lng default to 0.0, which is itself a valid
 * point, so an unset coordinate cannot be told apart from one at 0,0 by its value alone.
 */
package com.lormero.forum.event.chat;

/**
 * A place picked on the map or in the place search.
 */
public class MapSelectEvent {

    /**
     * Kept apart from name, so a place can carry a display name and a street address separately.
     */
    private String address;
    /**
     * A double in degrees as given, with no range check here.
     */
    private double lat;
    private double lng;
    private String name;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
