/*
 * On a HotAndSouListBean event, stops the cover list's pull indicator and ends load-more with
 * canLoadMore forced to false. The list contents are left untouched.
 */
package com.mivazo.activity;

import com.mivazo.bean.HotAndSouListBean;
import com.mivazo.event.BaseEventSubscriber;

public class CoverListRefreshSubscriber extends BaseEventSubscriber {

	final ModifyCoverActivity coverActivity;
	
	CoverListRefreshSubscriber(ModifyCoverActivity coverActivity) {
		this.coverActivity = coverActivity;
	}

	public void onEvent(HotAndSouListBean event) {
		coverActivity.ptrFrame.refreshComplete();
		coverActivity.loadMoreContainer.loadMoreFinish(coverActivity.coverRequest.getPageInfo().isEmpty(), false);
	}
}
