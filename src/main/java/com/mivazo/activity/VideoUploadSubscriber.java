/*
 * Event-bus subscriber for upload results. An EventItem with index 0 closes VideoActivity and
 * shows a success toast, and any other index toasts the event's label as the message.
 */
package com.mivazo.activity;

import com.mivazo.event.BaseEventSubscriber;
import com.mivazo.event.EventItem;
import com.mivazo.util.ToastUtils;

public class VideoUploadSubscriber extends BaseEventSubscriber {
	final VideoActivity activity;
	VideoUploadSubscriber(VideoActivity activity){this.activity=activity;}

	public void onEvent(EventItem eventItem) {
		if (eventItem.index == 0) {
			activity.finish();
			ToastUtils.show(activity.getApplicationContext(), "上传成功");
		}else{
			ToastUtils.show(activity.getApplicationContext(), eventItem.label);
		}
	}
}
