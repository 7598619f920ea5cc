/*
 * Drives the VIP item footer text from listRequest's page info as the load-more container changes
 * state. The waiting and error callbacks leave the footer untouched.
 */
package com.mivazo.activity;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreUIHandler;

class VipItemLoadMoreUIHandler implements LoadMoreUIHandler {

	final VIPItemActivity activity;
	
	
	VipItemLoadMoreUIHandler(VIPItemActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onLoading(LoadMoreContainer loadMoreContainer) {
		if (activity.listRequest.getPageInfo().size() != 0) {
			activity.footerText.setText("加载中...");	
		}
	}
	
	@Override
	public void onWaitToLoadMore(LoadMoreContainer loadMoreContainer) {

	}

	@Override
	public void onLoadFinish(LoadMoreContainer loadMoreContainer, boolean empty, boolean hasMore) {
		// The checks run in order. No further pages with a non-zero size gives 没有更多了. A zero size
		// with no rows blanks the footer. A size of 1 to 4 also means the end. Otherwise the text
		// is kept, for example a size of 8 with more to load.
		if(!activity.listRequest.getPageInfo().canLoadMore() && activity.listRequest.getPageInfo().size() != 0) {
			activity.footerText.setText("没有更多了");
		} else if(activity.listRequest.getPageInfo().size() == 0 && activity.items.size() == 0) {
			activity.footerText.setText("");
		}else if(activity.listRequest.getPageInfo().size() < 5 && activity.listRequest.getPageInfo().size() > 0) {
			activity.footerText.setText("没有更多了");
		}
	}

		public void onLoadError(LoadMoreContainer loadMoreContainer, int errorCode, String errorMessage) {
	
	}
	

}
