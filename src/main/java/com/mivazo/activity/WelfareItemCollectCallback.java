/*
 * Handles the collect request. Both outcomes set canRequest back to true. Success shows a toast,
 * code 800 opens LoginActivity, and other errors show their message.
 */
package com.mivazo.activity;

import android.content.Intent;

import com.mivazo.networks.request.ReviewListLoader;
import com.mivazo.util.ToastUtils;

/**
 * Callback of collecting client.
 */

class WelfareItemCollectCallback implements ReviewListLoader.ReviewCallback {
    final WelfareItemActivity activity;

    WelfareItemCollectCallback(WelfareItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.canRequest = true;
        ToastUtils.show(activity, "收藏成功");
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        activity.canRequest = true;
        // With code 800 the message itself is not shown.
        if (errorCode == 800) {
            Intent intent = new Intent(activity.getApplicationContext(), LoginActivity.class);
            activity.startActivity(intent);
        } else {
            ToastUtils.show(activity, errorMessage);
        }
    }
}
