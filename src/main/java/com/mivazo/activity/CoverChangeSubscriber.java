/*
 * Event-bus subscriber for the cover change result in ModifyCoverActivity. Code 0 refreshes the
 * cover list request and toasts success, and any other code toasts the event's message.
 */
package com.mivazo.activity;

import com.mivazo.event.BaseEventSubscriber;
import com.mivazo.event.ResultEvent;
import com.mivazo.util.ToastUtils;

public class CoverChangeSubscriber extends BaseEventSubscriber {

	final ModifyCoverActivity coverActivity;

	CoverChangeSubscriber(ModifyCoverActivity instance) {
		this.coverActivity = instance;
	}

	public void onEvent(ResultEvent event) {
		if (event.code == 0) {
			coverActivity.coverRequest.refresh();
			ToastUtils.show(coverActivity.getApplicationContext(), "更改封面图成功");
		} else {
			ToastUtils.show(coverActivity.getApplicationContext(), event.message);
		}
	}
	
}
