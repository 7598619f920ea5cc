/*
 * Receives InviteAboutListBean events and ends both the pull-to-refresh and the load-more states
 * of InviteAboutActivity.
 */
package com.mivazo.activity;

import com.mivazo.bean.InviteAboutListBean;
import com.mivazo.event.BaseEventSubscriber;

/**
 * 邀约信息列表订阅
 */
public class InviteAboutListSubscriber extends BaseEventSubscriber {
    final InviteAboutActivity activity;
    InviteAboutListSubscriber(InviteAboutActivity a) { activity = a; }

    /**
     * The event's content is not read; the empty and more-pages flags come from the activity's
     * request page info.
     */
    public void onEvent(InviteAboutListBean evt) {
        activity.ptrFrame.refreshComplete();
        activity.loadMoreContainer.loadMoreFinish(activity.request.getPageInfo().isEmpty(), activity.request.getPageInfo().canLoadMore());
    }
}
