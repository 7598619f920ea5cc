/*
 * Each time the VIP list's load-more container asks for more rows, fetches the next page through
 * vipRequest.loadMore().
 */
package com.mivazo.activity;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

class VipLoadMoreHandler implements LoadMoreHandler {

	final VIPActivity activity;
	
	VipLoadMoreHandler(VIPActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadMore(LoadMoreContainer loadMoreContainer) {
		activity.vipRequest.loadMore();
	}

}
