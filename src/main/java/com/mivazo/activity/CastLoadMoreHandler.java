/*
 * Load-more handler for the cast list: when the container reaches its end, it asks the loader for
 * the next page. CastListEventSubscriber later reports completion through loadMoreFinish.
 */
package com.mivazo.activity;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

class CastLoadMoreHandler implements LoadMoreHandler {
    final CastListActivity activity;

    CastLoadMoreHandler(CastListActivity castListActivity) {
        activity = castListActivity;
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        activity.loader.loadMore();
    }
}
