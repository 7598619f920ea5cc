/*
 * Sets the video list footer text from the request's page info as loading progresses. The refresh
 * and response handlers also write footerText.
 */
package com.mivazo.activity;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreUIHandler;

class VideoListLoadMoreUiHandler implements LoadMoreUIHandler {
	final VideoListviewActivity activity;
	VideoListLoadMoreUiHandler(VideoListviewActivity activity){this.activity=activity;}

	@Override
	public void onLoading(LoadMoreContainer loadMoreContainer) {
		// The loading text is shown only when the page info reports a nonzero size.
		if (activity.request.getPageInfo().size() != 0) {
			activity.footerText.setText("加载中...");
		}
	}

	@Override
	public void onLoadFinish(LoadMoreContainer loadMoreContainer, boolean b, boolean b2) {
		// First match wins. No further pages with data shows the end text, and no data with no
		// videos shows the empty text. A page of 1 to 4 items also ends, so size 3 with
		// canLoadMore true still shows the end text.
		if (!activity.request.getPageInfo().canLoadMore() && activity.request.getPageInfo().size()!=0){
			activity.footerText.setText("没有更多了");
		}else if (activity.request.getPageInfo().size()==0 && activity.videoList.size()==0){
			activity.footerText.setText("暂时没有相关视频");
		}else if (activity.request.getPageInfo().size()<5 && activity.request.getPageInfo().size()>0) {
			activity.footerText.setText("没有更多了");
		}
	}

	@Override
	public void onWaitToLoadMore(LoadMoreContainer loadMoreContainer) {

	}

		public void onLoadError(LoadMoreContainer loadMoreContainer, int i, String s) {

	}
}
