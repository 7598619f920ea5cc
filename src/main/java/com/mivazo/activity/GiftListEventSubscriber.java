/*
 * On each MyGiftListBean event, ends MyGiftActivity's pull-to-refresh animation. It also reports
 * to the load-more container whether giftRequest's page info is empty and whether more pages
 * remain.
 */
package com.mivazo.activity;

import com.mivazo.bean.MyGiftListBean;
import com.mivazo.event.BaseEventSubscriber;

public class GiftListEventSubscriber extends BaseEventSubscriber {

    final MyGiftActivity activity;

    GiftListEventSubscriber(MyGiftActivity activity) {
        this.activity = activity;
    }

    public void onEvent(MyGiftListBean bean) {
        activity.ptrFrame.refreshComplete();
        activity.loadMoreContainer.loadMoreFinish(activity.giftRequest.getPageInfo().isEmpty(),
                activity.giftRequest.getPageInfo().canLoadMore());
    }
}
