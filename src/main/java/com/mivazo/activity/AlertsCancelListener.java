/*
 * Closes the activity's shared popup on click and discards whatever was chosen in it.
 */
package com.mivazo.activity;

import android.view.View;

//设置日期 选择监听
class AlertsCancelListener implements View.OnClickListener {
    final AlertsActivity activity;

    AlertsCancelListener(AlertsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.popup.dismiss();
    }
}
