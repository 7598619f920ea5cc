package com.mivazo.activity;

import com.hyphenate.EMCallBack;
import com.mivazo.util.ToastUtils;

/**
 * Send status of the gift image message built in GiftMenuActivity.sendGiftMessage (written for it;
 * no split-out class existed). The SDK calls back off the main thread, so a failure is shown on the
 * UI thread; success and progress need nothing, the message is already recorded.
 */
class GiftMessageStatusCallback implements EMCallBack {
    final GiftMenuActivity activity;

    GiftMessageStatusCallback(GiftMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onError(int code, final String error) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.show(activity.getApplicationContext(), "礼物发送失败，请稍候再尝试");
            }
        });
    }

    @Override
    public void onProgress(int progress, String status) {
    }
}
