/*
 * Handles AMap location results for the main screen. A successful fix saves longitude and
 * latitude, plus a city code and name, to preferences. When a token is saved, it also reports the
 * position to the server through a new RaceLoader. It then stops location updates. A failed fix
 * logs the error, stores 0 for both coordinates and leaves updates running.
 */
package com.mivazo.activity;

import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.mivazo.config2.ApiUrls;
import com.mivazo.networks.request.RaceLoader;
import com.mivazo.util.PrefsHelper;

import java.util.HashMap;
import java.util.Map;

class CctvLocationListener implements AMapLocationListener {
    final CctvMainActivity activity;

    CctvLocationListener(CctvMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        //保存定位信息
        if (aMapLocation != null) {
            // Error code 0 means the fix succeeded; a null location is ignored entirely.
            if (aMapLocation.getErrorCode() == 0) {
                PrefsHelper.saveString(activity.getApplicationContext(), "lon", "" + aMapLocation.getLongitude());
                PrefsHelper.saveString(activity.getApplicationContext(), "lat", "" + aMapLocation.getLatitude());
                // The city code keeps the first four characters of the area code and appends 00,
                // so an area code of 110105 saves citycode 110100. A code shorter than four
                // characters leaves citycode and cityname unchanged.
                if (aMapLocation.getAdCode().length() >= 4) {
                    String code = aMapLocation.getAdCode().substring(0, 4);
                    PrefsHelper.saveString(activity.getApplicationContext(), "citycode", code + "00");
                    PrefsHelper.saveString(activity.getApplicationContext(), "cityname", "" + aMapLocation.getCity());
                }
                // With no saved token the server report is skipped, but the coordinates are still
                // stored.
                if (!PrefsHelper.getString(activity.getApplicationContext(), "TOKEN").equals("")) {
                    activity.locationRequest = new RaceLoader(activity.getApplicationContext());
                    Map<String, String> params = new HashMap<>();
                    params.put("lon", "" + aMapLocation.getLongitude());
                    params.put("lat", "" + aMapLocation.getLatitude());
                    params.put("token", PrefsHelper.getString(activity.getApplicationContext(), "TOKEN"));
                    activity.locationRequest.requestUrlWithParams(ApiUrls.locationGetUrl, params);
                }
                // Stopping after the first good fix makes this a one-shot update. On errors it
                // keeps running, so a later fix can still arrive.
                activity.locationClient.stopLocation();
            } else {
                //显示错误信息ErrCode是错误码，errInfo是错误信息
                Log.e("AmapError", "location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
                PrefsHelper.saveString(activity.getApplicationContext(), "lon", "0");
                PrefsHelper.saveString(activity.getApplicationContext(), "lat", "0");
            }
        }
    }
}
