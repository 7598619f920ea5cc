/*
 * Feeds results of the cover list request into ModifyCoverActivity's grid. It ends the pull and
 * load-more indicators, then replaces the items on a refresh or appends them otherwise. Finally it
 * toggles the empty view and redraws the adapter.
 */
package com.mivazo.activity;

import android.view.View;

import com.mivazo.bean.HotAndSouListBean;
import com.mivazo.networks.request.HotAndSouLoader;

class CoverListCallback implements HotAndSouLoader.Listener {

	final ModifyCoverActivity coverActivity;
	
	CoverListCallback(ModifyCoverActivity instance) {
		this.coverActivity = instance;
	}
	
	@Override
	public void onSuccess(HotAndSouListBean h, boolean isRefresh) {
		coverActivity.ptrFrame.refreshComplete();
		// The load-more state comes from the request's page info, not from the size of this batch.
		coverActivity.loadMoreContainer.loadMoreFinish(coverActivity.coverRequest.getPageInfo().isEmpty(),
				coverActivity.coverRequest.getPageInfo().canLoadMore());
		if (isRefresh) {
			coverActivity.items.clear();
			// A refreshed first page of 1 to 9 entries, for example 7, clears the load-more text.
			if (h.getResult().getDatas().size() < 10 && h.getResult().getDatas().size() > 0) {
				coverActivity.loadMoreText.setText("");
			}
		}
		coverActivity.items.addAll(h.getResult().getDatas());

		// This is checked after appending, so an empty later page keeps the earlier items and
		// leaves the empty view hidden.
		if (coverActivity.items.size() == 0) {
			coverActivity.emptyView.setVisibility(View.VISIBLE);
		} else {
			coverActivity.loadMoreText.setText("");
			coverActivity.emptyView.setVisibility(View.GONE);
		}
		coverActivity.adapter.notifyDataSetChanged();
	}
	
	/**
	 * Failure stops the pull indicator and ends the load-more state, and leaves the list unchanged.
	 */
	@Override
	public void onFailure(int errorCode, String errorMessage) {
		coverActivity.ptrFrame.refreshComplete();
		coverActivity.loadMoreContainer.loadMoreFinish(coverActivity.coverRequest.getPageInfo().isEmpty(),
				coverActivity.coverRequest.getPageInfo().canLoadMore());
	}
}
