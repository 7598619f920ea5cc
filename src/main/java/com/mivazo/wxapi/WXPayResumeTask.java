/*
 * Runs on the Timer thread one second after onResume. It sends message 1 to the activity's handler
 * only if onPause has not cleared resumeTask and resumeTimer.
 */
package com.mivazo.wxapi;

import java.util.TimerTask;

class WXPayResumeTask extends TimerTask {
    final WXPayEntryActivity payActivity;
    WXPayResumeTask(WXPayEntryActivity activity) {
        payActivity = activity;
    }
    @Override
    public void run() {
        if (payActivity.resumeTask != null && payActivity.resumeTimer != null) {
            payActivity.handler.sendEmptyMessage(1);
        }
    }
}
