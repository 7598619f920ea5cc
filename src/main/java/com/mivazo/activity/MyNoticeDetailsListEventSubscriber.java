/*
 * On each NoticeListBean event, ends MyNoticeDetailsActivity's pull-to-refresh and load-more
 * states. It passes whether noticeRequest's page info is empty and whether more pages remain.
 */
package com.mivazo.activity;

import com.mivazo.bean.NoticeListBean;
import com.mivazo.event.BaseEventSubscriber;

public class MyNoticeDetailsListEventSubscriber extends BaseEventSubscriber {

    final MyNoticeDetailsActivity activity;

    MyNoticeDetailsListEventSubscriber(MyNoticeDetailsActivity activity) {
        this.activity = activity;
    }

    public void onEvent(NoticeListBean bean) {
        activity.ptrFrame.refreshComplete();
        activity.loadMoreContainer.loadMoreFinish(activity.noticeRequest.getPageInfo().isEmpty(),
                activity.noticeRequest.getPageInfo().canLoadMore());
    }

}
