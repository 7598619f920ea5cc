/*
 * Sets the load-more footer's text from the details loader's page info. While loading, it shows
 * either a loading or a no-more message. When a load finishes, it shows done, no more, or, for an
 * entirely empty screen, an empty-data message. Waiting and errors leave the text unchanged.
 */
package com.mivazo.activity;

import android.widget.TextView;

import com.mivazo.R;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreUIHandler;

class FooterLoadMoreUiHandler implements LoadMoreUIHandler {
	final DynamicDetailsActivtiy activity;

	FooterLoadMoreUiHandler(DynamicDetailsActivtiy activity) {
		this.activity = activity;
	}

	@Override
	public void onLoading(LoadMoreContainer container) {
		if (!activity.detailsRequest.getPageInfo().canLoadMore()) {
			// The footer TextView is looked up again on every call and stored on the activity.
			activity.footerTextView = (TextView) activity.loadMoreFooterView.findViewById(R.id.load_more_footer_text_view);
			activity.footerTextView.setText("没有更多了");
		} else {
			activity.footerTextView = (TextView) activity.loadMoreFooterView.findViewById(R.id.load_more_footer_text_view);
			activity.footerTextView.setText("加载中...");
		}
	}

	@Override
	public void onWaitToLoadMore(LoadMoreContainer container) {
	}

	@Override
	public void onLoadFinish(LoadMoreContainer container, boolean empty, boolean hasMore) {
		// hasMore comes from the container and size from the page info. A non-empty page with more
		// shows done, and without more it shows no more. An empty page shows the empty message
		// only when the comment list is empty and there is no header view.
		if (activity.detailsRequest.getPageInfo().size() != 0 && hasMore) {
			activity.footerTextView = (TextView) activity.loadMoreFooterView.findViewById(R.id.load_more_footer_text_view);
			activity.footerTextView.setText("加载完成");
		} else if (activity.detailsRequest.getPageInfo().size() != 0 && !hasMore) {
			activity.footerTextView = (TextView) activity.loadMoreFooterView.findViewById(R.id.load_more_footer_text_view);
			activity.footerTextView.setText("没有更多了");
		} else if (activity.detailsRequest.getPageInfo().size() == 0 && activity.shouldPlayList.size() == 0 && activity.headerView == null) {
			activity.footerTextView = (TextView) activity.loadMoreFooterView.findViewById(R.id.load_more_footer_text_view);
			activity.footerTextView.setText("数据为空");
		}
	}

		public void onLoadError(LoadMoreContainer container, int errorCode, String errorMessage) {
	}
}
