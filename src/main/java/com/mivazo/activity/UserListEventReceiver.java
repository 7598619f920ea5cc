/*
 * Handles SouUsertBean events for the user list by passing the search request's page state, empty
 * and can-load-more, to the load-more container.
 */
package com.mivazo.activity;

import com.mivazo.bean.SouUsertBean;
import com.mivazo.event.BaseEventSubscriber;

public class UserListEventReceiver extends BaseEventSubscriber {
    final UserListActivity activity;

    UserListEventReceiver(UserListActivity activity) {
        this.activity = activity;
    }

    public void onEvent(SouUsertBean event) {
        activity.loadMoreContainer.loadMoreFinish(activity.searchRequest.getPageInfo().isEmpty(), activity.searchRequest.getPageInfo().canLoadMore());
    }
}
