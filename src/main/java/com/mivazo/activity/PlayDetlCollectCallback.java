/*
 * Result callback for a collect request. Success toasts a fixed confirmation, and any error toasts
 * the server's message as given, with the code unused.
 */
package com.mivazo.activity;

import com.mivazo.networks.request.ReviewListLoader;
import com.mivazo.util.ToastUtils;

class PlayDetlCollectCallback implements ReviewListLoader.ReviewCallback {

    final PlayDetlOneActivity activity;

    PlayDetlCollectCallback(PlayDetlOneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        ToastUtils.show(activity.getApplicationContext(), "收藏成功");
    }

    @Override
    public void onError(int code, String msg) {
        ToastUtils.show(activity.getApplicationContext(), msg);
    }
}
