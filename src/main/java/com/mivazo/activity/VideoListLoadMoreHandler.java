/*
 * When the load-more container reaches the grid's end, asks the video list request for its next
 * page.
 */
package com.mivazo.activity;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

class VideoListLoadMoreHandler implements LoadMoreHandler {
	final VideoListviewActivity activity;
	VideoListLoadMoreHandler(VideoListviewActivity activity){this.activity=activity;}

	@Override
	public void onLoadMore(LoadMoreContainer loadMoreContainer) {
		activity.request.loadMore();
	}
}
