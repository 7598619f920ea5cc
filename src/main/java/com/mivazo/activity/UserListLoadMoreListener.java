/*
 * Bridges the load-more container to the user search: each time the container asks for more rows,
 * it calls the activity's searchRequest.loadMore().
 */
package com.mivazo.activity;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

class UserListLoadMoreListener implements LoadMoreHandler {

	final UserListActivity activity;
	
	UserListLoadMoreListener(UserListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadMore(LoadMoreContainer loadMoreContainer) {
		activity.searchRequest.loadMore();
	}

}
