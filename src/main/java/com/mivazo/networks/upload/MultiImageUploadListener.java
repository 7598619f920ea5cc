/*
 * Receives progress callbacks from a ProgressMultipartEntity for a MultiImageUploadTask;
 * onProgress returns without acting on the count it gets.
 */
package com.mivazo.networks.upload;

import com.mivazo.networks.ProgressMultipartEntity;

class MultiImageUploadListener implements ProgressMultipartEntity.ProgressListener {
    final MultiImageUploadTask task;

    MultiImageUploadListener(MultiImageUploadTask task) {
        this.task = task;
    }

    @Override
    public void onProgress(long num) {

    }
}
