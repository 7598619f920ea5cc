/*
 * Receives the order list bean posted on the event bus and ends both the pull-to-refresh and the
 * load-more indicators.
 */
package com.mivazo.activity;

import com.mivazo.bean.MyOrderListBean;
import com.mivazo.event.BaseEventSubscriber;

public class MyOrderListEventReceiver extends BaseEventSubscriber {
    final MyOrderListActivity activity;

    MyOrderListEventReceiver(MyOrderListActivity activity) {
        this.activity = activity;
    }

    public void onEvent(MyOrderListBean bean) {

        activity.ptrFrame.refreshComplete();
        // The empty and can-load-more flags come from the request's page info, so the footer
        // matches the page just loaded.
        activity.loadMoreContainer.loadMoreFinish(activity.orderRequest.getPageInfo().isEmpty(), activity.orderRequest.getPageInfo().canLoadMore());
    }
}
