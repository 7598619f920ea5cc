/*
 * Receives progress callbacks from a ProgressMultipartEntity for a ByteImageUploadTask; onProgress
 * returns without acting on the count.
 */
package com.mivazo.networks.upload;

import com.mivazo.networks.ProgressMultipartEntity;

class ByteImageUploadListener implements ProgressMultipartEntity.ProgressListener {
    final ByteImageUploadTask task;

    ByteImageUploadListener(ByteImageUploadTask task) {
        this.task = task;
    }

    @Override
    public void onProgress(long num) {
    }
}
