/*
 * Event-bus subscriber for HotAndSouListBean events that ends the pull-to-refresh animation and
 * passes the request's empty and can-load-more state to the footer. The bean's contents are not
 * read.
 */
package com.mivazo.activity;

import com.mivazo.bean.HotAndSouListBean;
import com.mivazo.event.BaseEventSubscriber;

public class VideoListDataSubscriber extends BaseEventSubscriber {
	final VideoListviewActivity activity;
	VideoListDataSubscriber(VideoListviewActivity activity){this.activity=activity;}

	public void onEvent(HotAndSouListBean bean) {
        activity.ptrFrame.refreshComplete();
		activity.loadMoreContainer.loadMoreFinish(activity.request.getPageInfo().isEmpty(), activity.request.getPageInfo().canLoadMore());
	}
}
