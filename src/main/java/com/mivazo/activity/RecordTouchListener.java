/*
 * Drives hold-to-record on the record button. A press starts recording, and a release, a cancel or
 * a drag of more than 50 pixels ends it. Ending before 3 elapsed ticks does not stop at once: it
 * clears previewReady, and RecordProgressTask then posts a stop when 3 is reached. Touches are
 * ignored until previewReady is set, and a missing camera with the preview ready shows a toast.
 */
package com.mivazo.activity;

import android.view.MotionEvent;
import android.view.View;

import com.mivazo.R;
import com.mivazo.util.ToastUtils;

class RecordTouchListener implements View.OnTouchListener {
    final MyVoidRecorder activity;
    /**
     * The press position saved on ACTION_DOWN, which ACTION_MOVE uses to measure how far the
     * finger has moved.
     */
    private float downX;
    private float downY;

    RecordTouchListener(MyVoidRecorder activity) {
        this.activity = activity;
        downX = 0.0f;
        downY = 0.0f;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (activity.previewReady && activity.camera != null) {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = motionEvent.getX();
                    downY = motionEvent.getY();
                    activity.startRecording();
                    activity.recordButton.setText("录制中...");
                    activity.recordButton.setBackgroundResource(R.drawable.mivazo_video_btn_dw);
                    break;
                case MotionEvent.ACTION_UP:
                    if (activity.elapsedSeconds < 3) {
                        // Example: after a release at elapsedSeconds 1, ticks advance the count to
                        // 2 and then 3. The next tick sees previewReady false and posts a stop.
                        // Clearing the flag also makes further touches be ignored.
                        activity.previewReady = false;
                        break;
                    } else {
                        activity.stopRecording();
                        break;
                    }
                case MotionEvent.ACTION_MOVE:
                    // Moving more than 50px away from the press point ends the recording
                    if (Math.abs(downX - motionEvent.getX()) > 50.0f || Math.abs(downY - motionEvent.getY()) > 50.0f) {
                        if (activity.elapsedSeconds < 3) {
                            activity.previewReady = false;
                            break;
                        } else {
                            activity.stopRecording();
                            break;
                        }
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    if (activity.elapsedSeconds < 3) {
                        activity.previewReady = false;
                        break;
                    } else {
                        activity.stopRecording();
                        break;
                    }
            }
        } else if (activity.previewReady && activity.camera == null) {
            ToastUtils.show(activity, "摄像头错误！");
        }
        // The event is always consumed, so the button's own touch and click handling does not run.
        return true;
    }
}
