/*
 * Forwards the container's load-more trigger to activity.request.loadMore(); the loading itself
 * and the end of the load-more state happen outside this handler.
 */
package com.mivazo.activity;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

class AllActLoadMoreHandler implements LoadMoreHandler {
    final AllActActivity activity;

    AllActLoadMoreHandler(AllActActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(LoadMoreContainer container) {
        activity.request.loadMore();
    }
}
