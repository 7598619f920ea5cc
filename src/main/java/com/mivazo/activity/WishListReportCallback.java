/*
 * Reports the outcome of a report request from WishListInfoActivity. Success shows a fixed toast,
 * code 800 leads to login, and other errors show the server's message in a short toast.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.widget.Toast;

import com.mivazo.bean.MyRaceBean;
import com.mivazo.util.ToastUtils;

class WishListReportCallback implements com.mivazo.networks.request.MyRaceReportRequest.MyRaceCallback {
    final WishListInfoActivity activity;

    WishListReportCallback(WishListInfoActivity wishListInfoActivity) {
        activity = wishListInfoActivity;
    }

    @Override
    public void onSuccess(MyRaceBean result) {
        ToastUtils.show(activity, "举报成功");
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        if (errorCode == 800) {
            // flag, set to true by the share popup's report item, allows one login() call. It is
            // cleared before that call, so a repeated 800 opens LoginActivity.
            if (activity.flag) {
                activity.flag = false;
                activity.login();
            } else {
                final Intent intent = new Intent(
                        activity.getApplicationContext(),
                        LoginActivity.class);
                activity.startActivity(intent);
            }
        } else {
            final Toast toast = Toast.makeText(
                    activity.getApplicationContext(),
                    errorMsg, Toast.LENGTH_SHORT);
            toast.show();
        }
    }

}
