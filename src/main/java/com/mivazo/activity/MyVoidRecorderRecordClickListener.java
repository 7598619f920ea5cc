/*
 * Switches between the front and back camera. While a recording timer is running it refuses.
 * Otherwise it resets the recording, flips frontCamera with the top bar flash flag matching the
 * new value, and reopens the camera.
 */
package com.mivazo.activity;

import android.view.View;

import com.mivazo.util.ToastUtils;

class MyVoidRecorderRecordClickListener implements View.OnClickListener {
    final MyVoidRecorder recorder;

    MyVoidRecorderRecordClickListener(MyVoidRecorder recorder) {
        this.recorder = recorder;
    }

    @Override
    public void onClick(View view) {
        // released is set before the timer check, so it is true even when the switch is refused.
        recorder.released = true;

        if (recorder.timerTask != null && recorder.timer != null) {
            ToastUtils.show(recorder, "操作过快!请稍等片刻");
        } else {
            recorder.resetRecording();
            if (recorder.frontCamera) {
                recorder.frontCamera = false;
                recorder.topBar.setflashV(false);
            } else {
                recorder.topBar.setflashV(true);
                recorder.frontCamera = true;
            }
            recorder.openCamera();
        }
    }
}
