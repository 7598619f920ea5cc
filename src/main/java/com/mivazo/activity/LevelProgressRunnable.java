/*
 * Raises MyLevelActivity's progress by 1 every 20 ms until it reaches maxProgress, sending message
 * 1 each step. A maxProgress of 40 takes about 0.8 s.
 */
package com.mivazo.activity;

import android.os.SystemClock;

class LevelProgressRunnable implements Runnable {

    final LevelRaceCallback callback;

    LevelProgressRunnable(LevelRaceCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        while(callback.activity.progress < callback.activity.maxProgress) {
            callback.activity.handler.sendEmptyMessage(1);
            callback.activity.progress++;
            SystemClock.sleep(20);
        }
    }

}
