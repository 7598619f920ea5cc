/*
 * Event-bus subscriber for hot-search list events. It ignores the list data and only ends the
 * pull-to-refresh animation and updates the load-more state from the search request's page info.
 */
package com.mivazo.activity;

import com.mivazo.bean.HotAndSouListBean;
import com.mivazo.event.BaseEventSubscriber;

public class HotSearchHomeEventSubscriber extends BaseEventSubscriber {
    final HotSearchHomeActivity activity;

    HotSearchHomeEventSubscriber(HotSearchHomeActivity activity) {
        this.activity = activity;
    }

    public void onEvent(HotAndSouListBean users) {
        activity.ptrFrame.refreshComplete();
        activity.loadMoreContainer.loadMoreFinish(activity.searchRequest.getPageInfo().isEmpty(), activity.searchRequest.getPageInfo().canLoadMore());
    }
}
