/*
 * When a MygiftfishListBean event arrives, ends the current load in MyGiftFishActivity's load-more
 * container. It passes whether giftListRequest's page info is empty and whether more pages remain.
 */
package com.mivazo.activity;

import com.mivazo.bean.MygiftfishListBean;
import com.mivazo.event.BaseEventSubscriber;

public class GiftFishListEventSubscriber extends BaseEventSubscriber {

    final MyGiftFishActivity activity;

    GiftFishListEventSubscriber(MyGiftFishActivity activity) {
        this.activity = activity;
    }

    public void onEvent(MygiftfishListBean bean) {
        activity.loadMoreContainer.loadMoreFinish(activity.giftListRequest.getPageInfo().isEmpty(),
                activity.giftListRequest.getPageInfo().canLoadMore());
    }
}
