/*
 * Forwards the load-more trigger of the custom-wish list in WishMineActivity to
 * cusRequest.loadMore(). Choosing which page to fetch is left to that request object.
 */
package com.mivazo.activity;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

class WishMineCusLoadMoreHandler implements LoadMoreHandler {
    final WishMineActivity activity;

    WishMineCusLoadMoreHandler(WishMineActivity wishMineActivity) {
        this.activity = wishMineActivity;
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        activity.cusRequest.loadMore();
    }
}
