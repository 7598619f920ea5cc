/*
 * Each timer tick posts a message to the recorder's handler. It posts 2 (advance and stop) once
 * elapsedSeconds reaches maxSeconds, or once previewReady is false with at least 3 elapsed.
 * Otherwise it posts 1 (advance).
 */
package com.mivazo.activity;

import java.util.TimerTask;

class RecordProgressTask extends TimerTask {
    final MyVoidRecorder activity;

    RecordProgressTask(MyVoidRecorder activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.maxSeconds <= activity.elapsedSeconds) {
            activity.handler.sendEmptyMessage(2);
        } else if (activity.previewReady || activity.elapsedSeconds < 3) {
            activity.handler.sendEmptyMessage(1);
        } else {
            activity.handler.sendEmptyMessage(2);
        }
    }
}
