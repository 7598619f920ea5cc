/*
 * Handles message 1 from WXPayResumeTask on the thread the activity created it on. When this app's
 * activity is on top and paid is still false, it finishes WXPayEntryActivity; other message codes
 * do nothing.
 */
package com.mivazo.wxapi;

import android.os.Handler;
import android.os.Message;

class WXPayHandler extends Handler {
    final WXPayEntryActivity payActivity;
    WXPayHandler(WXPayEntryActivity activity) {
        payActivity = activity;
    }
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                boolean isActive = payActivity.isAppOnTop(payActivity);
                if (isActive) {
                    if (payActivity.paid) {

                    } else {
                        payActivity.finish();
                    }
                }
                break;

            default:
                break;
        }
    }
}
