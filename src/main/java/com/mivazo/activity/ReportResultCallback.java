/*
 * Reports the outcome of a report request on the detail screen: success shows a toast, code 800
 * sends the user to log in, and other errors toast the server message.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.widget.Toast;

import com.mivazo.bean.MyRaceBean;
import com.mivazo.networks.request.MyRaceReportRequest;
import com.mivazo.util.ToastUtils;

class ReportResultCallback implements MyRaceReportRequest.MyRaceCallback {
   final  DynamicDetailsActivtiy activity;

    ReportResultCallback(DynamicDetailsActivtiy activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(MyRaceBean bean) {
        ToastUtils.show(activity, "举报成功");
    }

    @Override
    public void onError(int failReason, String message) {
        // This toast shows the message for every error, including code 800, before the branch
        // below.
        Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
        if (failReason == 800) {
            // A pending thumb action is cleared and login() called once; otherwise LoginActivity
            // is opened.
            if (activity.pendingThumb) {
                activity.pendingThumb = false;
                activity.login();
            } else {
                Intent intent = new Intent(activity.getApplicationContext(), LoginActivity.class);
                activity.startActivity(intent);
            }
        } else {
            ToastUtils.show(activity, message);
        }
    }
}
