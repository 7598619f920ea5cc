/*
 * Load-more handler for ModifyCoverActivity whose onLoadMore is empty, so reaching the list end
 * starts no further request.
 */
package com.mivazo.activity;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

class CoverLoadMoreHandler implements LoadMoreHandler {

    final ModifyCoverActivity activity;

    CoverLoadMoreHandler(ModifyCoverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
    }

}
