/*
 * On a wish-list event for the user's own wishes, stops the refresh indicator. It also tells the
 * load-more view whether myRequest's page info is empty and whether more pages exist. The event
 * payload itself is not read.
 */
package com.mivazo.activity;

import com.mivazo.bean.WishListBean;
import com.mivazo.event.BaseEventSubscriber;

public class WishMineWishEventSubscriber extends BaseEventSubscriber {
    final WishMineActivity activity;

    WishMineWishEventSubscriber(WishMineActivity wishMineActivity) {
        this.activity = wishMineActivity;
    }

    public void onEvent(WishListBean book) {
        activity.myRefresh.refreshComplete();
        activity.myLoadMore.loadMoreFinish(activity.myRequest.getPageInfo().isEmpty(), activity.myRequest.getPageInfo().canLoadMore());
    }
}
