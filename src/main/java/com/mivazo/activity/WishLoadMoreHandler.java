/*
 * Asks wishRequest for the next page of wishes each time the load-more container calls for more.
 */
package com.mivazo.activity;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

/**
 * Load More Handler.
 */

class WishLoadMoreHandler implements LoadMoreHandler {
    final WishActivity activity;

    WishLoadMoreHandler(WishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(LoadMoreContainer container) {
        activity.wishRequest.loadMore();
    }
}
