/*
 * Flat holder for one located address: country, province, city, district and a code, the street
 * address with snippet and supplement, and the coordinates. Every field is a String, including lat
 * and lon. Callers must parse the coordinates before numeric use and handle null for any unset
 * field.
 */
package com.mivazo.bean;

public class AddressBean {
    private String address;
    private String city;
    /**
     * code sits beside the place names, and nothing here keeps it consistent with them.
     */
    private String code;
    private String country;
    private String district;
    /**
     * Coordinates are text; "39.9" must go through Double.parseDouble, which throws on null or a
     * non-number.
     */
    private String lat;
    private String lon;
    private String province;
    private String snippet;
    private String supplement;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    public String getSupplement() {
        return supplement;
    }

    public void setSupplement(String supplement) {
        this.supplement = supplement;
    }
}
