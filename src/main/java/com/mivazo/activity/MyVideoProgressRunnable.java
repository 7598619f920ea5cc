/*
 * Polls the video position every 20 ms, about 50 times a second, while the duration is at least
 * the position. Each value is stored on the activity and signalled to the handler with message 1.
 */
package com.mivazo.activity;

import android.os.SystemClock;

class MyVideoProgressRunnable implements Runnable {
    final MyVideoViewActivtiy activity;

    MyVideoProgressRunnable(MyVideoViewActivtiy activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        while (activity.duration >= activity.position) {
            activity.position = activity.videoView.getCurrentPosition();
            activity.handler.sendEmptyMessage(1);
            SystemClock.sleep(20);

        }
    }
}
