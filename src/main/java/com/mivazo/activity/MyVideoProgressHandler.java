/*
 * Handler that, on message 1, copies the activity's last polled position into the progress bar;
 * other messages are ignored.
 */
package com.mivazo.activity;

import android.os.Handler;
import android.os.Message;

class MyVideoProgressHandler extends Handler {
    final MyVideoViewActivtiy activity;

    MyVideoProgressHandler(MyVideoViewActivtiy activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // Runs on the handler's looper thread, so the bar is updated there rather than on
                // the polling thread.
                activity.progressBar.setProgress(activity.position);
                break;
            default:
                break;

        }
    }
}
