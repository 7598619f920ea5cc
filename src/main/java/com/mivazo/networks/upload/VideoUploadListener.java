/*
 * Turns byte counts from the upload entity into a whole percentage, which VideoUploadTask
 * publishes to its progress dialog.
 */
package com.mivazo.networks.upload;

import com.mivazo.networks.ProgressMultipartEntity;

class VideoUploadListener implements ProgressMultipartEntity.ProgressListener {
    final VideoUploadTask task;

    VideoUploadListener(VideoUploadTask task) {
        this.task = task;
    }

    @Override
    public void onProgress(long num) {
        // Computed as num / totalBytes × 100 in float, then cast to int. For example, 300 of 1200
        // bytes gives 25. A zero totalBytes yields Integer.MAX_VALUE, or 0 when num is also 0.
        task.reportProgress((int) ((num / (float) (task.totalBytes)) * 100));
    }
}
