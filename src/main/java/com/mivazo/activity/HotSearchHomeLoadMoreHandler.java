/*
 * When the load-more container reaches the end of the hot-search list, this handler asks the
 * activity's search request to load its next page.
 */
package com.mivazo.activity;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

class HotSearchHomeLoadMoreHandler implements LoadMoreHandler {
    final HotSearchHomeActivity activity;

    HotSearchHomeLoadMoreHandler(HotSearchHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(LoadMoreContainer container) {
        activity.searchRequest.loadMore();
    }
}
