/*
 * Event-bus subscriber for VipCashBackListBean events that ends the refresh animation and passes
 * the request's empty and can-load-more state to the footer. The bean's contents are not read.
 */
package com.mivazo.activity;

import com.mivazo.bean.VipCashBackListBean;
import com.mivazo.event.BaseEventSubscriber;

public class VipCashBackDataSubscriber extends BaseEventSubscriber {
	final VipCashBackActivity activity;
	VipCashBackDataSubscriber(VipCashBackActivity activity){this.activity=activity;}

	public void onEvent(VipCashBackListBean vipCashBackListBean) {
		activity.ptrFrame.refreshComplete();
		activity.loadMoreContainer.loadMoreFinish(activity.request.getPageInfo().isEmpty(), activity.request.getPageInfo().canLoadMore());
	}
}
