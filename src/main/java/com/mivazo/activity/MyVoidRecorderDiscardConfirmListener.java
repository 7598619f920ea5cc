/*
 * On confirmation, deletes the recorded file when the path is non-empty and the file is present,
 * then finishes the recorder.
 */
package com.mivazo.activity;

import com.mivazo.util.ConfirmDialogs;

import java.io.File;

class MyVoidRecorderDiscardConfirmListener implements ConfirmDialogs.ConfirmCallback {
    final MyVoidRecorderDiscardClickListener owner;

    MyVoidRecorderDiscardConfirmListener(MyVoidRecorderDiscardClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
        if (owner.recorder.videoPath != null && !owner.recorder.videoPath.equals("")) {
            File videoFile = new File(owner.recorder.videoPath);
            if (videoFile.exists()) {
                videoFile.delete();
            }
        }
        // The recorder finishes even when there is no file to delete.
        owner.recorder.finish();
    }
}
