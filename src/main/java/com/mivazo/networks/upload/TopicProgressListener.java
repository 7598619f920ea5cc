/*
 * Turns byte counts from the upload entity into a whole percentage, which TopicUploadTask
 * publishes to its progress dialog.
 */
package com.mivazo.networks.upload;

import com.mivazo.networks.ProgressMultipartEntity;

class TopicProgressListener implements ProgressMultipartEntity.ProgressListener {
    final TopicUploadTask task;

    TopicProgressListener(TopicUploadTask task) {
        this.task = task;
    }

    @Override
    public void onProgress(long num) {
        // num is divided by the task's totalBytes as a float, then scaled. For example, 512 of
        // 2048 gives 0.25 × 100 = 25. If totalBytes is 0 the quotient is Infinity (NaN when num is
        // 0), and the int cast gives Integer.MAX_VALUE (or 0).
        task.reportProgress((int) ((num / (float) (task.totalBytes)) * 100));
    }
}
