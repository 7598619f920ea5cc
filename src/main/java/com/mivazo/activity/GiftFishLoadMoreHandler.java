/*
 * Scrolling to the end makes the load-more container call onLoadMore, which asks
 * MyGiftFishActivity's giftListRequest for its next page.
 */
package com.mivazo.activity;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

class GiftFishLoadMoreHandler implements LoadMoreHandler {

    final MyGiftFishActivity activity;

    GiftFishLoadMoreHandler(MyGiftFishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        activity.giftListRequest.loadMore();
    }

}
