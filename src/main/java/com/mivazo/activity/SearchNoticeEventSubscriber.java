/*
 * Reacts to a NoticeListBean event without reading it. It ends pull-to-refresh and updates the
 * load-more footer from the requester's current page info.
 */
package com.mivazo.activity;

import com.mivazo.bean.NoticeListBean;
import com.mivazo.event.BaseEventSubscriber;

public class SearchNoticeEventSubscriber extends BaseEventSubscriber {
    final SearchNoticeActivity activity;
    SearchNoticeEventSubscriber(SearchNoticeActivity activity){
        this.activity = activity;
    }

    public void onEvent(NoticeListBean voteBean) {
        activity.topicPtrFrame.refreshComplete();
        activity.topicLoadMore.loadMoreFinish(activity.topicRequester.getPageInfo().isEmpty(),
                activity.topicRequester.getPageInfo().canLoadMore());
    }


}
