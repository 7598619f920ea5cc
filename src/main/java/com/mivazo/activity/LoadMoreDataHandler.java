/*
 * Load-more handler for AuditionActivity. When the list container asks for more rows, it calls
 * loadMore on the activity's request object.
 */
package com.mivazo.activity;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

class LoadMoreDataHandler implements LoadMoreHandler {

    final AuditionActivity activity;

    LoadMoreDataHandler(AuditionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(LoadMoreContainer container) {
        activity.request.loadMore();
    }
}
