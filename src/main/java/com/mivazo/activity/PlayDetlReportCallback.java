/*
 * Result callback for a report request on the play detail screen.
 */
package com.mivazo.activity;

import android.content.Intent;

import com.mivazo.bean.MyRaceBean;
import com.mivazo.networks.request.MyRaceReportRequest;
import com.mivazo.util.ToastUtils;

class PlayDetlReportCallback implements MyRaceReportRequest.MyRaceCallback {

    final PlayDetlOneActivity activity;

    PlayDetlReportCallback(PlayDetlOneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(MyRaceBean raceBean) {
        ToastUtils.show(activity.getApplicationContext(), "举报成功");
    }

    @Override
    public void onError(int code, String msg) {
        // 800: session expired; retry once before sending the user to login
        if (code == 800) {
            // The share listener sets needReload true when the request starts, and it is cleared
            // here before login. A second 800 therefore goes to the login screen instead of
            // retrying again.
            if (activity.needReload) {
                activity.needReload = false;
                activity.login();
            } else {
                Intent intent = new Intent(activity.getApplicationContext(), LoginActivity.class);
                activity.startActivity(intent);
            }
        } else {
            // Any other error code only shows the server message. Success ignores raceBean and
            // shows a fixed toast.
            ToastUtils.show(activity.getApplicationContext(), msg);
        }
    }
}
