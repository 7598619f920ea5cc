/*
 * Handles the report request. Both outcomes set canRequest back to true. Success shows a toast,
 * code 800 opens LoginActivity, and other errors show their message.
 */
package com.mivazo.activity;

import android.content.Intent;

import com.mivazo.bean.MyRaceBean;
import com.mivazo.networks.request.MyRaceReportRequest;
import com.mivazo.util.ToastUtils;

/**
 * Callback of report client.
 */

class WelfareItemReportCallback implements MyRaceReportRequest.MyRaceCallback {
    final WelfareItemActivity activity;

    WelfareItemReportCallback(WelfareItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(MyRaceBean obj) {
        // No field of the MyRaceBean is read; every success gives the same toast.
        activity.canRequest = true;
        ToastUtils.show(activity, "举报成功");
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        activity.canRequest = true;
        if (errorCode == 800) {
            Intent intent = new Intent(activity.getApplicationContext(), LoginActivity.class);
            activity.startActivity(intent);
        } else {
            ToastUtils.show(activity, errorMessage);
        }
    }
}
