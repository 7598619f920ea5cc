package com.mivazo.networks.upload;

import com.mivazo.networks.ProgressMultipartEntity;

/**
 * Receives byte progress from the entity and ignores it, so no update reaches the task.
 */
class VideoUploadProgressListener implements
        ProgressMultipartEntity.ProgressListener {
    final VideoUploadTask2 task;

    VideoUploadProgressListener(VideoUploadTask2 task) {
        this.task = task;
    }

    @Override
    public void onProgress(long progress) {
    }

}
