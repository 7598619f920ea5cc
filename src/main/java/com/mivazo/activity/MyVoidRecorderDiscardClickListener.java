/*
 * On a discard tap, refuses while a recording timer is active and otherwise asks for confirmation.
 * The prompt differs when no video path exists yet.
 */
package com.mivazo.activity;

import android.view.View;

import com.mivazo.util.ConfirmDialogs;
import com.mivazo.util.ToastUtils;

class MyVoidRecorderDiscardClickListener implements View.OnClickListener {
    final MyVoidRecorder recorder;

    MyVoidRecorderDiscardClickListener(MyVoidRecorder recorder) {
        this.recorder = recorder;
    }

    @Override
    public void onClick(View v) {
        // A set timer and a set task together mean a recording is in progress.
        if (recorder.timerTask != null && recorder.timer != null) {
            ToastUtils.show(recorder, "录制中,请稍候");
        } else {
            ConfirmDialogs.showConfirmDialog(recorder, "温馨提示", recorder.videoPath.equals("") ? "放弃发布视频真的好么?" : "放弃这个视频真的好么?", new MyVoidRecorderDiscardConfirmListener(this));
        }
    }
}
