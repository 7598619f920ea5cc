/*
 * Reports the result of a collect request from WishListInfoActivity. Success shows a fixed toast,
 * code 800 goes through login, and other errors show the server's message in a short toast.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.widget.Toast;

import com.mivazo.util.ToastUtils;

class WishListCollectCallback implements com.mivazo.networks.request.ReviewListLoader.ReviewCallback {
    final WishListInfoActivity activity;

    WishListCollectCallback(WishListInfoActivity wishListInfoActivity) {
        activity = wishListInfoActivity;
    }

    @Override
    public void onSuccess() {
        ToastUtils.show(activity, "收藏成功");
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        if (errorCode == 800) {
            // flag permits a single login() attempt and is cleared before it, so a repeated 800
            // opens LoginActivity rather than calling login() again.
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
