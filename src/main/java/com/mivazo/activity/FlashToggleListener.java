/*
 * Toggles the recorder's flash flag on click, but only while no recording timer is running; while
 * recording, it shows a toast instead.
 */
package com.mivazo.activity;

import android.view.View;

import com.mivazo.util.ToastUtils;

class FlashToggleListener implements View.OnClickListener {
    final MyVoidRecorder activity;

    FlashToggleListener(MyVoidRecorder activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.timerTask == null || activity.timer == null) {
            // The flag is flipped only when frontCamera is true, and any other click does nothing.
            // Recording is reset before the flip and the camera reopened after it.
            if (activity.frontCamera) {
                activity.resetRecording();
                if (activity.flashOn) {
                    activity.flashOn = false;
                } else {
                    activity.flashOn = true;
                }
                activity.openCamera();
                return;
            }
            return;
        }
        ToastUtils.show(activity, "请停止录制，再开启闪光灯");
    }
}
