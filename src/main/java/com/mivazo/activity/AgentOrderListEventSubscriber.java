/*
 * Event subscriber that ends every loading indicator on the order list when a MyOrderListBean
 * event arrives. It closes the loading dialog, completes the pull-to-refresh frame and finishes
 * the load-more footer. The footer is given the paging state taken from orderRequest.
 */
package com.mivazo.activity;

import com.mivazo.bean.MyOrderListBean;
import com.mivazo.event.BaseEventSubscriber;

public class AgentOrderListEventSubscriber extends BaseEventSubscriber {
	final AgentOrderListActivity activity;

	AgentOrderListEventSubscriber(AgentOrderListActivity activity) {
		this.activity = activity;
	}

	public void onEvent(MyOrderListBean result) {
		activity.loadingDialog.dismiss();
		activity.refreshFrame.refreshComplete();
		activity.loadMoreContainer.loadMoreFinish(
				activity.orderRequest.getPageInfo().isEmpty(),
				activity.orderRequest.getPageInfo().canLoadMore());
	}

}
