/*
 * Cancel callback for a VideoActivity dialog; onCancel is empty, so cancelling runs no code of its
 * own.
 */
package com.mivazo.activity;

import com.mivazo.util.ConfirmDialogs.CancelCallback;

class VideoEmptyCompletion implements CancelCallback {
	final VideoActivity activity;
	VideoEmptyCompletion(VideoActivity activity){this.activity=activity;}
	@Override
	public void onCancel() {}
}
