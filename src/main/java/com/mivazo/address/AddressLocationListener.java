package com.mivazo.address;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;

import java.util.List;

/**
 * Offers the located province and city on AddressChooseActivity; the code is the city's in the
 * area table, else the city part of the located adcode. Stops locating after a fix.
 */
class AddressLocationListener implements AMapLocationListener {
    final AddressChooseActivity activity;

    AddressLocationListener(AddressChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        if (location == null) {
            return;
        }
        if (location.getErrorCode() != 0) {
            activity.autoText.setText("定位失败");
            return;
        }
        activity.province = location.getProvince();
        activity.city = location.getCity();
        String code = null;
        if (activity.areaDao != null) {
            List<Area> areas = activity.areaDao.query("name=?", new String[]{activity.city});
            if (!areas.isEmpty()) {
                code = areas.get(0).getCode();
            }
        }
        String adCode = location.getAdCode();
        if (code == null && adCode != null && adCode.length() >= 4) {
            code = adCode.substring(0, 4) + "00";
        }
        activity.code = code;
        activity.located = true;
        activity.autoText.setText(activity.province + activity.city);
        if (activity.locationClient != null) {
            activity.locationClient.stopLocation();
        }
    }
}
