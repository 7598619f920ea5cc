/*
 * Event-bus subscriber for interview message list events. It ignores the data and only ends the
 * pull-to-refresh animation and updates the load-more state from the request's page info.
 */
package com.mivazo.activity;

import com.mivazo.bean.InterMsgListBean;
import com.mivazo.event.BaseEventSubscriber;

public class InterviewMessageEventSubscriber extends BaseEventSubscriber {
    final InterviewMessageActivtiy activity;

    InterviewMessageEventSubscriber(InterviewMessageActivtiy activity) {
        this.activity = activity;
    }

    public void onEvent(InterMsgListBean users) {
        activity.ptrFrame.refreshComplete();
        activity.loadMoreContainer.loadMoreFinish(activity.request.getPageInfo().isEmpty(), activity.request.getPageInfo().canLoadMore());
    }
}
