/*
 * Receives progress callbacks from a ProgressMultipartEntity for a PhotoUploadTask; onProgress
 * returns without acting on the count.
 */
package com.mivazo.networks.upload;

import com.mivazo.networks.ProgressMultipartEntity;

class PhotoUploadListener implements ProgressMultipartEntity.ProgressListener {
    final PhotoUploadTask task;

    PhotoUploadListener(PhotoUploadTask task) {
        this.task = task;
    }

    @Override
    public void onProgress(long num) {

    }
}
