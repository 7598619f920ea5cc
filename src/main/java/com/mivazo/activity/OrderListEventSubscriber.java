/*
 * Stops OrderActivity's pull-to-refresh and load-more indicators when an OrderListBean event
 * arrives.
 */
package com.mivazo.activity;

import com.mivazo.bean.OrderListBean;
import com.mivazo.event.BaseEventSubscriber;

public class OrderListEventSubscriber extends BaseEventSubscriber {
    private final OrderActivity activity;

    /*package*/
    OrderListEventSubscriber(final OrderActivity activity) {
        this.activity = activity;
    }

    public void onEvent(OrderListBean event) {
        activity.ptrFrame.refreshComplete();

        // The empty and has-more flags come from orderRequest's page info, not the event, so that
        // info must already be updated when the event is posted.
        activity.loadMoreContainer.loadMoreFinish(activity.orderRequest.getPageInfo().isEmpty(), activity.orderRequest.getPageInfo().canLoadMore());
    }
}
