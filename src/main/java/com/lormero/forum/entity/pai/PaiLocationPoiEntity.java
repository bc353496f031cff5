/*
 * Plain model of a decoded reverse-geocoding answer. ResultEntity holds the matched location, the
 * address string, an AddressComponentEntity and a list of PoisEntity, each with its own
 * PointEntity. The two coordinate types name their axes differently, lat and lng against x and y,
 * so a place at lng 116.4, lat 39.9 arrives in a point as x 116.4, y 39.9.
 */
package com.lormero.forum.entity.pai;

import java.io.Serializable;
import java.util.List;

/**
 * Baidu's reverse-geocoding answer (geocoder v2 and reverse_geocoding v3 alike): status 0 is
 * success; the point, its address and the places near it. A place's point has x = longitude,
 * y = latitude.
 */
public class PaiLocationPoiEntity {

    /**
     * Read status before result: with a nonzero status the result fields are not to be relied on.
     */
    private int status;
    /**
     * Stays null until set, so getResult() and, below it, getLocation(), getAddressComponent() and
     * getPois() can all return null.
     */
    private ResultEntity result;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public ResultEntity getResult() {
        return result;
    }

    public void setResult(ResultEntity result) {
        this.result = result;
    }

    public static class ResultEntity {

        private LocationEntity location;
        private String formatted_address;
        private AddressComponentEntity addressComponent;
        /**
         * pois is held as given, with no copy and no empty default.
         */
        private List<PoisEntity> pois;

        public LocationEntity getLocation() {
            return location;
        }

        public void setLocation(LocationEntity location) {
            this.location = location;
        }

        public String getFormatted_address() {
            return formatted_address;
        }

        public void setFormatted_address(String formatted_address) {
            this.formatted_address = formatted_address;
        }

        public AddressComponentEntity getAddressComponent() {
            return addressComponent;
        }

        public void setAddressComponent(AddressComponentEntity addressComponent) {
            this.addressComponent = addressComponent;
        }

        public List<PoisEntity> getPois() {
            return pois;
        }

        public void setPois(List<PoisEntity> pois) {
            this.pois = pois;
        }

        public static class LocationEntity {

            /**
             * Primitive doubles default to 0.0, so a missing coordinate cannot be told apart from
             * a real latitude or longitude of 0.0.
             */
            private double lat;
            private double lng;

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
        }

        /**
         * Only this nested type is Serializable, so an AddressComponentEntity can go alone into a
         * Bundle or Intent, while the outer entity, ResultEntity and the other parts cannot.
         */
        public static class AddressComponentEntity implements Serializable {

            private String province;
            private String city;
            private String district;

            public String getProvince() {
                return province;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getDistrict() {
                return district;
            }

            public void setDistrict(String district) {
                this.district = district;
            }
        }

        /**
         * One nearby place: name, address text and point, any of which stays null when not set.
         */
        public static class PoisEntity {

            private String name;
            private String addr;
            private PointEntity point;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getAddr() {
                return addr;
            }

            public void setAddr(String addr) {
                this.addr = addr;
            }

            public PointEntity getPoint() {
                return point;
            }

            public void setPoint(PointEntity point) {
                this.point = point;
            }

            public static class PointEntity {

                /**
                 * Same 0.0 default as LocationEntity: a point with no coordinates reads as x 0.0,
                 * y 0.0.
                 */
                private double x;
                private double y;

                public double getX() {
                    return x;
                }

                public void setX(double x) {
                    this.x = x;
                }

                public double getY() {
                    return y;
                }

                public void setY(double y) {
                    this.y = y;
                }
            }
        }
    }
}
