/*
 * Delay timer created by LocalVideoResultSubscriber; its ticks are ignored. When it finishes it
 * closes the progress dialog, returns to the found list when sourceHome is 1, toasts the publish
 * success and finishes the video activity.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.os.CountDownTimer;

import com.mivazo.util.ToastUtils;

class PublishCountDownTimer extends CountDownTimer {

	PublishCountDownTimer(LocalVideoResultSubscriber instance,
			long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.instance = instance;
	}
	final LocalVideoResultSubscriber instance;
	@Override
	public void onFinish() {
		if (instance.activity.progressDialog != null)
			instance.activity.progressDialog.cancel();
		if (instance.activity.sourceHome == 1) {
			Intent intent = new Intent(instance.activity.getApplicationContext(),
					EveryoneFoundFragmentActivity.class);
			// CLEAR_TOP removes activities above an existing EveryoneFoundFragmentActivity instead
			// of stacking a new one.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			instance.activity.startActivity(intent);
		}
		ToastUtils.show(instance.activity.getApplicationContext(), "发布成功");
		instance.activity.finish();
	}

	@Override
	public void onTick(long millisUntilFinished) {
	}
}
