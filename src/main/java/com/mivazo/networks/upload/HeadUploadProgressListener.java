/*
 * Links HeadUploadTask to the multipart entity's progress callback. It stores the task, and its
 * onProgress does nothing.
 */
package com.mivazo.networks.upload;

import com.mivazo.networks.ProgressMultipartEntity;

class HeadUploadProgressListener implements
		ProgressMultipartEntity.ProgressListener {
	final HeadUploadTask task;
	
	HeadUploadProgressListener(HeadUploadTask task){
		this.task=task;
	}

	@Override
	public void onProgress(long progress) {
	}

}
