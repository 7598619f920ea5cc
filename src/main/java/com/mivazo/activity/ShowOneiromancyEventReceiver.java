/*
 * Handles ShowOneirListBean events for ShowOneiromancyActivity by ending the pull-to-refresh
 * animation.
 */
package com.mivazo.activity;

import com.mivazo.bean.ShowOneirListBean;
import com.mivazo.event.BaseEventSubscriber;

public class ShowOneiromancyEventReceiver extends BaseEventSubscriber {
    final ShowOneiromancyActivity activity;

    ShowOneiromancyEventReceiver(ShowOneiromancyActivity activity) {
        this.activity = activity;
    }

    public void onEvent(ShowOneirListBean event) {
        activity.refreshFrame.refreshComplete();
        // Within these files this is where the oneiromancy load-more container gets its finish
        // signal, taken from the request's page info: whether it is empty and whether more can
        // load.
        activity.loadMoreContainer.loadMoreFinish(
                activity.oneiromancyRequest.getPageInfo().isEmpty(),
                activity.oneiromancyRequest.getPageInfo().canLoadMore());
    }
}
