/*
 * On each ShouldPlayListBean event, marks the pull-to-refresh as complete and tells the load-more
 * container whether the request's page info is empty and whether more pages can load.
 */
package com.mivazo.activity;

import com.mivazo.bean.ShouldPlayListBean;
import com.mivazo.event.BaseEventSubscriber;

public class ShouldPlayEventSubscriber extends BaseEventSubscriber {

    final AuditionActivity activity;

    ShouldPlayEventSubscriber(AuditionActivity activity) {
        this.activity = activity;
    }

    public void onEvent(ShouldPlayListBean event) {
        activity.ptrFrame.refreshComplete();
        activity.loadMoreContainer.loadMoreFinish(activity.request.getPageInfo().isEmpty(), activity.request.getPageInfo().canLoadMore());
    }
}
