/*
 * Deletes the recorder's video file when the user confirms, but only if videoPath is set and the
 * file exists.
 */
package com.mivazo.activity;

import java.io.File;

import com.mivazo.util.ConfirmDialogs;

class DeleteFileCallback implements ConfirmDialogs.ConfirmCallback {
    final MyVoidRecorder activity;

    DeleteFileCallback(MyVoidRecorder activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        if (!(activity.videoPath == null || activity.videoPath.equals(""))) {
            File file = new File(activity.videoPath);
            if (file.exists()) {
                file.delete();
            }
        }
        // Finish runs even when there was no path or file, so confirming always closes the
        // recorder.
        activity.finish();
    }
}
