/*
 * Asks welfareRequest for its next page each time the load-more container calls for more items.
 */
package com.mivazo.activity;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

/**
 * Load More handler.
 */

class WelfareLoadMoreHandler implements LoadMoreHandler {
    final WelfareActivity activity;

    WelfareLoadMoreHandler(WelfareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        activity.welfareRequest.loadMore();
    }
}
