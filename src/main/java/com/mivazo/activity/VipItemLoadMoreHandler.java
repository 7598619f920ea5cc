/*
 * Each time the VIP item screen's load-more container asks for more rows, requests the next page
 * through listRequest.loadMore().
 */
package com.mivazo.activity;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

class VipItemLoadMoreHandler implements LoadMoreHandler {

	final VIPItemActivity activity;
	
	VipItemLoadMoreHandler(VIPItemActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadMore(LoadMoreContainer loadMoreContainer) {
		activity.listRequest.loadMore();
	}

}
