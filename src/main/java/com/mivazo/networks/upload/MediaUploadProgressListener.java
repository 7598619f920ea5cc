/*
 * Progress callback passed into ProgressMultipartEntity by MediaUploadTask. It stores the task,
 * and its onProgress has an empty body.
 */
package com.mivazo.networks.upload;

import com.mivazo.networks.ProgressMultipartEntity;

class MediaUploadProgressListener implements ProgressMultipartEntity.ProgressListener {
    final MediaUploadTask task;

    MediaUploadProgressListener(MediaUploadTask task) {
        this.task = task;
    }

    @Override
    public void onProgress(long progress) {
    }

}
