/*
 * Receives the envelope list bean from the event bus and ends the pull-to-refresh and load-more
 * indicators.
 */
package com.mivazo.activity;

import com.mivazo.bean.MyRebEnvelopeListBean;
import com.mivazo.event.BaseEventSubscriber;

public class MyRebEnvelopeEventReceiver extends BaseEventSubscriber {
    final MyRebEnvelopeActivity activity;

    MyRebEnvelopeEventReceiver(MyRebEnvelopeActivity activity) {
        this.activity = activity;
    }

    public void onEvent(MyRebEnvelopeListBean bean) {

        activity.ptrFrame.refreshComplete();
        // Both flags come from the request's page info, so the footer reflects the page just
        // loaded.
        activity.loadMoreContainer.loadMoreFinish(activity.request.getPageInfo().isEmpty(), activity.request.getPageInfo().canLoadMore());
    }
}
