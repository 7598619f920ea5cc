/*
 * Receives AMap location updates for InviteAddActivity, fills the shared address object from the
 * first fix that has a province, and builds selectedPoi from it. Location is then stopped and
 * clearImage's click handler is fired, the same path the refresh handler takes once selectedPoi
 * exists.
 */
package com.mivazo.activity;

import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.mivazo.bean.SearchDataItmeBean;

/**
 * 位置变化事件
 */
class InviteAddLocationListener implements AMapLocationListener {
    final InviteAddActivity activity;
    InviteAddLocationListener(InviteAddActivity a) { activity = a; }

    // 定位回调接口
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            // An error code of 0 marks a usable fix; other codes are only logged and location is
            // not stopped.
            if (aMapLocation.getErrorCode() == 0) {
                if (!aMapLocation.getProvince().equals("")) {
                    activity.cityCode = aMapLocation.getAdCode();
                    activity.address.setCode(activity.cityCode);
                    activity.address.setCountry(aMapLocation.getCountry());
                    activity.address.setProvince(aMapLocation.getProvince());
                    activity.address.setDistrict(aMapLocation.getDistrict());
                    activity.address.setCity(aMapLocation.getCity());

                    // Stopping here means later fixes do not overwrite the address or replace
                    // selectedPoi.
                    activity.locationClient.stopLocation();

                    activity.selectedPoi = new  SearchDataItmeBean.PoiItem();
                    activity.selectedPoi.setName(aMapLocation.getPoiName());
                    activity.selectedPoi.setAddress(aMapLocation.getAddress());
                    // Coordinates are stored as strings, matching the string fields filled from
                    // search results.
                    activity.selectedPoi.setLatitude(aMapLocation.getLatitude() + "");
                    activity.selectedPoi.setLongitude(aMapLocation.getLongitude() + "");
                    activity.clearImage.performClick();
                }
            } else {
                Log.e("AmapError","location Error, ErrCode:" + aMapLocation.getErrorCode() + ", errInfo:" + aMapLocation.getErrorInfo());
            }
        }
    }
}
