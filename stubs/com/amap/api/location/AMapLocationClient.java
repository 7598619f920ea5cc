// Stand-in for the AMap location SDK. The position comes from the system property "amap.location",
// "lat,lng,province,city,adcode[,district[,address[,poiName]]]"; without it there is no fix and the
// listener gets error code 13. Fixes are delivered on the main thread, once or every interval.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    public static final String PROPERTY = "amap.location";
    static final int ERROR_NO_FIX = 13;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            deliver();
        }
    };
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    /**
     * The context is ignored here; the AMap client uses it to reach the device's location
     * services.
     */
    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener l) {
        listener = l;
    }

    public void setLocationOption(AMapLocationClientOption o) {
        option = o;
    }

    public void startLocation() {
        handler.removeCallbacks(tick);
        started = true;
        handler.post(tick);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(tick);
    }

    public boolean isStarted() {
        return started;
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void deliver() {
        if (!started) {
            return;
        }
        if (option.onceLocation) {
            started = false;
        } else {
            handler.postDelayed(tick, option.interval);
        }
        if (listener != null) {
            listener.onLocationChanged(locate());
        }
    }

    private AMapLocation locate() {
        AMapLocation location = new AMapLocation("lbs");
        String value = System.getProperty(PROPERTY);
        String[] parts = value == null ? new String[0] : value.split(",", -1);
        try {
            if (parts.length < 5) {
                throw new IllegalArgumentException();
            }
            location.setLatitude(Double.parseDouble(parts[0].trim()));
            location.setLongitude(Double.parseDouble(parts[1].trim()));
        } catch (IllegalArgumentException e) {
            location.errorCode = ERROR_NO_FIX;
            location.errorInfo = "no location: set " + PROPERTY + " to lat,lng,province,city,adcode";
            return location;
        }
        location.setTime(System.currentTimeMillis());
        if (option.needAddress) {
            // The country is always this fixed string here, whereas the SDK reports the country of
            // the fix itself.
            location.country = "\u4e2d\u56fd";
            location.province = parts[2].trim();
            location.city = parts[3].trim();
            location.adCode = parts[4].trim();
            location.district = parts.length > 5 ? parts[5].trim() : "";
            location.address = parts.length > 6 ? parts[6].trim() : "";
            location.poiName = parts.length > 7 ? parts[7].trim() : "";
        }
        return location;
    }
}
