/*
 * Progress listener for race uploads that keeps its owning task but ignores every reported byte
 * count.
 */
package com.mivazo.networks.upload;

import com.mivazo.networks.ProgressMultipartEntity;

class RaceUploadListener implements ProgressMultipartEntity.ProgressListener {

		final RaceUploadTask task;

		RaceUploadListener(final RaceUploadTask task) {
				this.task = task;
		}
		@Override
		public void onProgress(long progress) {
		}
}
