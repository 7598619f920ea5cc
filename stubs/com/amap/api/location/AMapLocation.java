// Stand-in for the AMap location SDK: a location fix with its address parts and error code.
package com.amap.api.location;

import android.location.Location;

/**
 * Unlike AMap's class, this one has no public setters, so only this package sets these fields;
 * otherwise the code is 0 and the texts empty.
 */
public class AMapLocation extends Location {
    int errorCode;
    String errorInfo = "";
    String country = "";
    String province = "";
    String city = "";
    String district = "";
    String adCode = "";
    String address = "";
    String poiName = "";

    public AMapLocation(String provider) {
        super(provider);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getAddress() {
        return address;
    }

    public String getPoiName() {
        return poiName;
    }
}
