package com.mivazo.fragments;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

/**
 * Asks the home list loader for its next page when the grid reaches its end (written for
 * HotListFragment, which names it; no split-out class existed).
 */
class HotLoadMoreHandler implements LoadMoreHandler {
    final HotListFragment hotListFragment;

    HotLoadMoreHandler(HotListFragment hotListFragment) {
        this.hotListFragment = hotListFragment;
    }

    @Override
    public void onLoadMore(LoadMoreContainer container) {
        // hotListRequest is static and is created after the load-more handler is attached.
        if (HotListFragment.hotListRequest != null) {
            HotListFragment.hotListRequest.loadMore();
        }
    }
}
