/*
 * Handles a NoticeListBean event by ending the pull-to-refresh and load-more indicators on
 * whichever pager page is showing. Page 0 uses the topic frame and shouldPlayRequest's page info;
 * any other page uses the wish frame and wishRequest's. The event's data itself is not read.
 */
package com.mivazo.activity;

import com.mivazo.bean.NoticeListBean;
import com.mivazo.event.BaseEventSubscriber;

public class NoticeListEventSubscriber extends BaseEventSubscriber {

    final OneiromancyFragmentActivity activity;

    NoticeListEventSubscriber(OneiromancyFragmentActivity activity) {
        this.activity = activity;
    }

    public void onEvent(NoticeListBean data) {
        if (activity.viewPager.getCurrentItem() == 0) {
            activity.topicPtrFrame.refreshComplete();
            activity.topicLoadMore.loadMoreFinish(activity.shouldPlayRequest.getPageInfo()
                    .isEmpty(), activity.shouldPlayRequest.getPageInfo().canLoadMore());
        } else {
            activity.wishPtrFrame.refreshComplete();
            activity.wishLoadMore.loadMoreFinish(activity.wishRequest.getPageInfo()
                    .isEmpty(), activity.wishRequest.getPageInfo().canLoadMore());
        }
    }

}
