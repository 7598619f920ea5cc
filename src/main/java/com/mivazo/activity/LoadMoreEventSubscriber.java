/*
 * On each DynamicDetailsListBean event, tells the load-more container to stop loading, passing
 * whether the detail request's page info is empty and whether it can load more.
 */
package com.mivazo.activity;

import com.mivazo.bean.DynamicDetailsListBean;
import com.mivazo.event.BaseEventSubscriber;

public class LoadMoreEventSubscriber extends BaseEventSubscriber {
   final  DynamicDetailsActivtiy activity;

    LoadMoreEventSubscriber(DynamicDetailsActivtiy activity) {
        this.activity = activity;
    }

    public void onEvent(DynamicDetailsListBean event) {
        activity.loadMoreContainer.loadMoreFinish(activity.detailsRequest.getPageInfo().isEmpty(), activity.detailsRequest.getPageInfo().canLoadMore());
    }
}
