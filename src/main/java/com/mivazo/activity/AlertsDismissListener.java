/*
 * Closes the activity's popup when the view it is attached to is clicked.
 */
package com.mivazo.activity;

import android.view.View;

//PopupWindow关闭监听
class AlertsDismissListener implements View.OnClickListener {
    final AlertsActivity activity;

    AlertsDismissListener(AlertsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.popup.dismiss();
    }
}
