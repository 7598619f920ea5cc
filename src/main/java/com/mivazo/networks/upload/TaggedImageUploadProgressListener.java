/*
 * Progress callback handed to ProgressMultipartEntity by TaggedImageUploadTask. It keeps the task
 * in a field, and its onProgress body is empty.
 */
package com.mivazo.networks.upload;

import com.mivazo.networks.ProgressMultipartEntity;

class TaggedImageUploadProgressListener implements
        ProgressMultipartEntity.ProgressListener {
    final TaggedImageUploadTask task;

    TaggedImageUploadProgressListener(TaggedImageUploadTask task) {
        this.task = task;
    }

    @Override
    public void onProgress(long progress) {
    }

}
