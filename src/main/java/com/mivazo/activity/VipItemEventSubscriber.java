/*
 * On a HotAndSouListBean event, ends the VIP item screen's refresh and load-more indicators from
 * listRequest's page info; the event payload itself is not read.
 */
package com.mivazo.activity;

import com.mivazo.bean.HotAndSouListBean;
import com.mivazo.event.BaseEventSubscriber;

public class VipItemEventSubscriber extends BaseEventSubscriber {

	final VIPItemActivity activity;
	
	VipItemEventSubscriber(VIPItemActivity activity) {
		this.activity = activity;
	}
	
	public void onEvent(HotAndSouListBean listBean) {
		activity.ptrFrame.refreshComplete();
		activity.loadMoreContainer.loadMoreFinish(activity.listRequest.getPageInfo().isEmpty(), activity.listRequest.getPageInfo().canLoadMore());
	}

}
