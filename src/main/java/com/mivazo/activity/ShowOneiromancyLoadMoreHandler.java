/*
 * Passes each load-more trigger from the oneiromancy list's container straight to the activity's
 * request, which loads the next page.
 */
package com.mivazo.activity;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

class ShowOneiromancyLoadMoreHandler implements LoadMoreHandler {
    final ShowOneiromancyActivity activity;

    ShowOneiromancyLoadMoreHandler(ShowOneiromancyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        activity.oneiromancyRequest.loadMore();
    }
}
