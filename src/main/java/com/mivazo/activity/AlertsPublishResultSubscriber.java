/*
 * Handles the result event of publishing a demand from AlertsActivity. Code 0 shows a success
 * toast, returns to OneiromancyFragmentActivity when source is 1, and finishes. Any other code
 * shows the server message and keeps the screen open. Both paths clear the submitting flag.
 */
package com.mivazo.activity;

import android.content.Intent;

import com.mivazo.event.BaseEventSubscriber;
import com.mivazo.event.ResultEvent;
import com.mivazo.util.ToastUtils;

public class AlertsPublishResultSubscriber extends BaseEventSubscriber {
	final AlertsActivity activity;

	AlertsPublishResultSubscriber(AlertsActivity activity) {
		this.activity = activity;
	}

	public void onEvent(ResultEvent result) {
		if (result.code == 0) {
			ToastUtils.show(activity,
					"发布需求成功，有艺人感兴趣系统将会给您发送通知");
			if(activity.source==1){
				Intent in = new Intent(activity.getApplicationContext(),
						OneiromancyFragmentActivity.class);
				// CLEAR_TOP brings back an existing instance of that activity and drops the
				// screens above it instead of stacking a new copy.
				in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				activity.startActivity(in);
			}
			// Finish happens for every source value; with source 1 the other activity is started
			// first.
			activity.finish();
			activity.submitting = false;
		} else {
			ToastUtils.show(activity.getApplicationContext(), result.message);
			activity.submitting = false;
		}
	}

}
