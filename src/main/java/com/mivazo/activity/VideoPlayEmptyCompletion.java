/*
 * Cancel callback for a VideoActivity dialog whose empty onCancel runs nothing.
 */
package com.mivazo.activity;

import com.mivazo.util.ConfirmDialogs.CancelCallback;

class VideoPlayEmptyCompletion implements CancelCallback {
	final VideoActivity activity;
	VideoPlayEmptyCompletion(VideoActivity activity){this.activity=activity;}
	@Override
	public void onCancel() {}
}
