/*
 * Updates the cash-back list's load-more footer text from the request's page info. The text view
 * is looked up inside the footer view given at construction on every call.
 */
package com.mivazo.activity;

import android.view.View;
import android.widget.TextView;

import com.mivazo.R;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreUIHandler;

class VipCashBackLoadMoreUiHandler implements LoadMoreUIHandler {
	final VipCashBackActivity activity;
	/**
	 * footerView must contain load_more_footer_text_view; otherwise findViewById returns null and
	 * setText fails.
	 */
	final View footerView;
	VipCashBackLoadMoreUiHandler(VipCashBackActivity activity,View view){this.activity=activity;this.footerView = view;}

	@Override
	public void onLoading(LoadMoreContainer loadMoreContainer) {
		if (activity.request.getPageInfo().size() != 0) {
			((TextView) footerView.findViewById(R.id.load_more_footer_text_view)).setText("加载中。。。");
		}
	}

	@Override
	public void onLoadFinish(LoadMoreContainer loadMoreContainer, boolean b, boolean b2) {
		// First match wins. No further pages with data shows the end text, and no data with no
		// items clears the footer. A page of 1 to 4 items also ends, for example size 4 with
		// canLoadMore true. Size 5 or more with more pages leaves the text as it is.
		if (!activity.request.getPageInfo().canLoadMore() && activity.request.getPageInfo().size()!=0){
			((TextView) footerView.findViewById(R.id.load_more_footer_text_view)).setText("没有更多了");
		}else if (activity.request.getPageInfo().size()==0 && activity.items.size()==0){
			((TextView) footerView.findViewById(R.id.load_more_footer_text_view)).setText("");
		}else if (activity.request.getPageInfo().size()<5 && activity.request.getPageInfo().size()>0) {
			((TextView) footerView.findViewById(R.id.load_more_footer_text_view)).setText("没有更多了");
		}
	}

	@Override
	public void onWaitToLoadMore(LoadMoreContainer loadMoreContainer) {

	}

		public void onLoadError(LoadMoreContainer loadMoreContainer, int i, String s) {

	}
}
