/*
 * Load-more hook for the details list: each request from the container just asks detailsRequest
 * for its next page, and results come back through the loader's listener.
 */
package com.mivazo.activity;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

class DynamicDetailsLoadMoreListener implements LoadMoreHandler {
	final DynamicDetailsActivtiy activity;

	DynamicDetailsLoadMoreListener(DynamicDetailsActivtiy activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadMore(LoadMoreContainer loadMoreContainer) {
		activity.detailsRequest.loadMore();
	}
}
