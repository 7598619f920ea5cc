/*
 * Handles the outcome of a collect request for the detail activity: success shows a toast, code
 * 800 leads to login, and other errors toast the server message.
 */
package com.mivazo.activity;

import android.content.Intent;

import com.mivazo.networks.request.ReviewListLoader;
import com.mivazo.util.ToastUtils;

class CollectResultCallback implements ReviewListLoader.ReviewCallback {
   final  DynamicDetailsActivtiy activity;

    CollectResultCallback(DynamicDetailsActivtiy activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        ToastUtils.show(activity,"收藏成功");
    }

    @Override
    public void onError(int code, String message) {
        // With pendingThumb set, the flag is cleared first so only one login() call follows;
        // otherwise LoginActivity is started directly.
        if (code == 800) {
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
