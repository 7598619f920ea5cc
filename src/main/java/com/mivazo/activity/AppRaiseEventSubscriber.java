/*
 * When an AppRaiseListBean reaches onEvent, this ends the pull-to-refresh animation and updates
 * the load-more footer state.
 */
package com.mivazo.activity;

import com.mivazo.bean.AppRaiseListBean;
import com.mivazo.event.BaseEventSubscriber;

public class AppRaiseEventSubscriber extends BaseEventSubscriber {
    final AppRaiseActivity activity;

    AppRaiseEventSubscriber(AppRaiseActivity activity) {
        this.activity = activity;
    }

    public void onEvent(AppRaiseListBean bean) {
        activity.ptrFrame.refreshComplete();
        // The empty and can-load-more flags both come from the request's page info, not from the
        // bean that arrived.
        activity.loadMoreContainer.loadMoreFinish(activity.request.getPageInfo().isEmpty(), activity.request.getPageInfo().canLoadMore());
    }
}
