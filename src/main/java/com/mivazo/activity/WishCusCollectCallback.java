/*
 * Reports the result of a collect request to WishCusInfoActivity: success shows a fixed toast, and
 * errors either retry through login or show the server's message.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.widget.Toast;

import com.mivazo.util.ToastUtils;

class WishCusCollectCallback implements com.mivazo.networks.request.ReviewListLoader.ReviewCallback {
    final WishCusInfoActivity activity;

    WishCusCollectCallback(WishCusInfoActivity wishCusInfoActivity) {
        activity = wishCusInfoActivity;
    }

    @Override
    public void onSuccess() {
        ToastUtils.show(activity, "收藏成功");
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        // On code 800, flagA allows one call to login(). It is cleared before that call, so a
        // second 800 opens LoginActivity instead of calling login() again.
        if (errorCode == 800) {
            if (activity.flagA) {
                activity.flagA = false;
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
