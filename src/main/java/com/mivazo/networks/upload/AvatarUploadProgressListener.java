/*
 * Progress callback that each upload hands to ProgressMultipartEntity. It keeps its
 * AvatarUploadTask in a field, and its onProgress body is empty.
 */
package com.mivazo.networks.upload;

import com.mivazo.networks.ProgressMultipartEntity;

class AvatarUploadProgressListener implements
        ProgressMultipartEntity.ProgressListener {
    final AvatarUploadTask task;

    AvatarUploadProgressListener(AvatarUploadTask task) {
        this.task = task;
    }

    @Override
    public void onProgress(long progress) {
    }

}
