/*
 * Forwards the load-more trigger of the own-wish list to myRequest.loadMore(). Page tracking is
 * left to that request object.
 */
package com.mivazo.activity;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

class WishMineWishLoadMoreHandler implements LoadMoreHandler {
    final WishMineActivity activity;

    WishMineWishLoadMoreHandler(WishMineActivity wishMineActivity) {
        this.activity = wishMineActivity;
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        activity.myRequest.loadMore();
    }
}
