// Stand-in for the AMap 2D map SDK: a map that keeps its camera, markers and location layer, and
// takes the user's location from the LocationSource it is given.
package com.amap.api.maps2d;

import android.location.Location;
import android.os.Bundle;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;

public final class AMap {
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<Marker>();
    private MyLocationStyle myLocationStyle;
    private LocationSource locationSource;
    private boolean myLocationEnabled;
    private Location myLocation;
    private LatLng target;
    private float zoom = 10f;

    private final LocationSource.OnLocationChangedListener locationListener =
            new LocationSource.OnLocationChangedListener() {
                @Override
                public void onLocationChanged(Location location) {
                    if (myLocation == null && location != null) {
                        target = new LatLng(location.getLatitude(), location.getLongitude());
                    }
                    myLocation = location;
                }
            };

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /**
     * The style is only stored and nothing draws the user's location, whereas the SDK draws it on
     * the map with this style.
     */
    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
    }

    public void setLocationSource(LocationSource source) {
        if (locationSource != null && myLocationEnabled) {
            locationSource.deactivate();
        }
        locationSource = source;
        if (source != null && myLocationEnabled) {
            source.activate(locationListener);
        }
    }

    public void setMyLocationEnabled(boolean enabled) {
        if (enabled == myLocationEnabled) {
            return;
        }
        myLocationEnabled = enabled;
        if (locationSource != null) {
            if (enabled) {
                locationSource.activate(locationListener);
            } else {
                locationSource.deactivate();
            }
        }
    }

    public void moveCamera(CameraUpdate update) {
        if (update.target != null) {
            target = update.target;
        }
        zoom = update.zoom;
    }

    /**
     * The marker is only stored, with its icon and draggable flag dropped, whereas the SDK draws
     * it on the map.
     */
    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    void resume() {
        if (myLocationEnabled && locationSource != null) {
            locationSource.activate(locationListener);
        }
    }

    void save(Bundle state) {
        state.putFloat("amap.zoom", zoom);
        if (target != null) {
            state.putDoubleArray("amap.target", new double[] {target.latitude, target.longitude});
        }
    }

    void restore(Bundle state) {
        zoom = state.getFloat("amap.zoom", zoom);
        double[] saved = state.getDoubleArray("amap.target");
        if (saved != null) {
            target = new LatLng(saved[0], saved[1]);
        }
    }
}
