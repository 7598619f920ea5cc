/*
 * Receives progress callbacks from a ProgressMultipartEntity for a MultiFileUploadTask; onProgress
 * returns without acting on the count.
 */
package com.mivazo.networks.upload;

import com.mivazo.networks.ProgressMultipartEntity;

class MultiFileUploadListener implements ProgressMultipartEntity.ProgressListener {

    final MultiFileUploadTask task;

    MultiFileUploadListener(MultiFileUploadTask task) {
        this.task = task;
    }

    @Override
    public void onProgress(long num) {

    }

}
