/*
 * On message 1, copies MyLevelActivity's progress value into its progress bar on the looper thread
 * this handler was created on. Other message codes are ignored.
 */
package com.mivazo.activity;

import android.os.Handler;
import android.os.Message;

class LevelProgressHandler extends Handler {

    final MyLevelActivity activity;

    LevelProgressHandler(MyLevelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch(msg.what) {
            case 1:
                activity.progressBar.setProgress(activity.progress);
                break;
        }
    }

}
