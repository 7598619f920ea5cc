/*
 * When a PlayDetlWelfareBean reaches onEvent, this ends the pull-to-refresh animation and updates
 * the load-more footer state.
 */
package com.mivazo.activity;

import com.mivazo.bean.PlayDetlWelfareBean;
import com.mivazo.event.BaseEventSubscriber;

public class ApplyListEventSubscriber extends BaseEventSubscriber {
    final ApplyListActivity activity;

    ApplyListEventSubscriber(ApplyListActivity activity) {
        this.activity = activity;
    }

    public void onEvent(PlayDetlWelfareBean bean) {
        activity.ptrFrame.refreshComplete();
        // The empty and can-load-more flags come from the request's page info rather than from the
        // bean that arrived.
        activity.loadMoreContainer.loadMoreFinish(activity.request.getPageInfo().isEmpty(), activity.request.getPageInfo().canLoadMore());
    }
}
