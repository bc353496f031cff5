package com.lormero.forum.entity;

/**
 * A place picked in PaiPublishChoosePoiActivity, handed to its GetDataListener; coordinates are
 * strings, empty for "no location".
 */
public class MapAddressResultData {

    public String poi_name;
    public String latitude;
    public String lontitude;
    public String jsCallbackName;
}
