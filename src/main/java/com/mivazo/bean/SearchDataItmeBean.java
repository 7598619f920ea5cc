/*
 * Holds a status string, an info string and a list of PoiItem entries. Each entry has name,
 * address, adname, cityName, pname, location, latitude and longitude fields. Every field is text,
 * stored and returned through plain getters and setters with no parsing or checks.
 */
package com.mivazo.bean;

import java.util.List;

public class SearchDataItmeBean {
    /**
     * Kept as a String rather than an int, so callers compare it as text.
     */
    private String status;
    private String info;
    /**
     * Returned as the same list reference that was set; null when never set.
     */
    private List<PoiItem> pois;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public List<PoiItem> getPois() {
        return pois;
    }

    public void setPois(List<PoiItem> pois) {
        this.pois = pois;
    }

    public static class PoiItem {
        private String address;
        private String adname;
        private String cityName;
        /**
         * Latitude, longitude and location are three separate strings, and none is derived from
         * the others here. Setting one does not update the rest.
         */
        private String latitude;
        private String location;
        private String longitude;
        private String name;
        private String pname;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getAdname() {
            return adname;
        }

        public void setAdname(String adname) {
            this.adname = adname;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPname() {
            return pname;
        }

        public void setPname(String pname) {
            this.pname = pname;
        }
    }
}
