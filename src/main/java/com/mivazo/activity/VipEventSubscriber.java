/*
 * When a ShouldPlayListBean event arrives, stops the VIP list's pull-to-refresh and load-more
 * indicators. It uses vipRequest's page info rather than the event's own data.
 */
package com.mivazo.activity;

import com.mivazo.bean.ShouldPlayListBean;
import com.mivazo.event.BaseEventSubscriber;

public class VipEventSubscriber extends BaseEventSubscriber {

	final VIPActivity activity;
	
	VipEventSubscriber(VIPActivity activity) {
		this.activity = activity;
	}
	
	public void onEvent(ShouldPlayListBean listBean) {
		activity.ptrFrame.refreshComplete();
		activity.loadMoreContainer.loadMoreFinish(activity.vipRequest.getPageInfo().isEmpty(), activity.vipRequest.getPageInfo().canLoadMore());
	}

}
