/*
 * Handles AllPicListBean events by ending the pull-to-refresh indicator and the load-more state,
 * and passes the request's page info so the container knows whether the list is empty and can load
 * more.
 */
package com.mivazo.activity;

import com.mivazo.bean.AllPicListBean;
import com.mivazo.event.BaseEventSubscriber;

public class AllPicEventSubscriber extends BaseEventSubscriber {
    final AllPicActivity activity;

    AllPicEventSubscriber(AllPicActivity activity) {
        this.activity = activity;
    }

    public void onEvent(AllPicListBean response) {
        activity.ptrFrame.refreshComplete();
        activity.loadMoreContainer.loadMoreFinish(activity.request.getPageInfo().isEmpty(), activity.request.getPageInfo().canLoadMore());
    }
}
