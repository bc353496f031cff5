package com.lormero.forum.entity.chat;

/**
 * A person nearby as the server lists them, with their distance from the caller's fix.
 */
public class InfoFlowNearByPeople extends RadarEntity {

    private String distance;

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }
}
