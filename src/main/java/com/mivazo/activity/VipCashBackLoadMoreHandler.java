/*
 * When the load-more container reaches the list's end, asks the cash-back request for its next
 * page.
 */
package com.mivazo.activity;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

class VipCashBackLoadMoreHandler implements LoadMoreHandler {
	final VipCashBackActivity activity;
	VipCashBackLoadMoreHandler(VipCashBackActivity activity){this.activity=activity;}

	@Override
	public void onLoadMore(LoadMoreContainer loadMoreContainer) {
		activity.request.loadMore();
	}
}
