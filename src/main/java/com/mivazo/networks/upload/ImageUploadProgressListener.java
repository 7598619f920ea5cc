/*
 * Progress callback given to ProgressMultipartEntity by ImageUploadTask. It holds the task, and
 * its onProgress body is empty.
 */
package com.mivazo.networks.upload;

import com.mivazo.networks.ProgressMultipartEntity;

class ImageUploadProgressListener implements
        ProgressMultipartEntity.ProgressListener {
    final ImageUploadTask task;

    ImageUploadProgressListener(ImageUploadTask task) {
        this.task = task;
    }

    @Override
    public void onProgress(long progress) {
    }

}
