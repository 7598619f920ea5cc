/*
 * Load-more hook for the order list that asks orderRequest for the next page each time the
 * load-more container triggers it.
 */
package com.mivazo.activity;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

class LoadMoreListener implements LoadMoreHandler {
	final AgentOrderListActivity activity;

	LoadMoreListener(AgentOrderListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadMore(LoadMoreContainer container) {
		activity.orderRequest.loadMore();
	}

}
