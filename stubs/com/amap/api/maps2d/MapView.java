// Stand-in for the AMap 2D map SDK: the view that holds an AMap and passes it the activity's
// lifecycle (camera kept across saved state, location layer restarted on resume, stopped on destroy).
package com.amap.api.maps2d;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final AMap map = new AMap();

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            map.restore(savedInstanceState);
        }
    }

    public void onResume() {
        map.resume();
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
        map.save(outState);
    }

    public void onDestroy() {
        map.setMyLocationEnabled(false);
    }
}
