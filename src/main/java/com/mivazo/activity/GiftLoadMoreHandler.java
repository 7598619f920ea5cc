/*
 * When the load-more container reaches the end of MyGiftActivity's list, asks giftRequest for its
 * next page.
 */
package com.mivazo.activity;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

class GiftLoadMoreHandler implements LoadMoreHandler {

    final MyGiftActivity activity;

    GiftLoadMoreHandler(MyGiftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        activity.giftRequest.loadMore();
    }

}
