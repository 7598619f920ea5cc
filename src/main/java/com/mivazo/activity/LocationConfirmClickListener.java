/*
 * Returns the last located position to the calling activity when confirm is tapped.
 */
package com.mivazo.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.mivazo.util.ToastUtils;

class LocationConfirmClickListener implements View.OnClickListener {
    final EaseAmapActivity activity;

    LocationConfirmClickListener(EaseAmapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A missing fix or a nonzero error code counts as still locating. Only a result with error
        // code 0 is returned, as latitude, longitude and address extras with RESULT_OK.
        if (activity.lastLocation == null || activity.lastLocation.getErrorCode() != 0) {
            ToastUtils.show(activity.getApplicationContext(), "定位中");
        } else {
            Intent intent = new Intent();
            intent.putExtra("latitude", activity.lastLocation.getLatitude());
            intent.putExtra("longitude", activity.lastLocation.getLongitude());
            intent.putExtra("address", activity.lastLocation.getAddress());
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }
}
