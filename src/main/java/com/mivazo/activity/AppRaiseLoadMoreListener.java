/*
 * Passes the load-more trigger from the container to AppRaiseActivity's request, the same object
 * the refresh handler uses.
 */
package com.mivazo.activity;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

class AppRaiseLoadMoreListener implements LoadMoreHandler {
    final AppRaiseActivity activity;

    AppRaiseLoadMoreListener(AppRaiseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        activity.request.loadMore();
    }

}
