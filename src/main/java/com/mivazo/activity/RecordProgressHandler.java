/*
 * A Handler on the Looper of the thread that built it, turning timer messages into recorder UI
 * updates. Message 1 advances elapsedSeconds and the progress bar, 2 advances once more and then
 * stops recording, and 3 only redraws the current value.
 */
package com.mivazo.activity;

import android.os.Handler;
import android.os.Message;

class RecordProgressHandler extends Handler {
    final MyVoidRecorder activity;

    RecordProgressHandler(MyVoidRecorder activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                activity.elapsedSeconds++;
                activity.progressBar.setProgress(activity.elapsedSeconds);
                return;
            case 2:
                activity.elapsedSeconds++;
                activity.progressBar.setProgress(activity.elapsedSeconds);
                activity.stopRecording();
                return;
            case 3:
                activity.progressBar.setProgress(activity.elapsedSeconds);
                return;
            default:
                return;
        }
    }
}
