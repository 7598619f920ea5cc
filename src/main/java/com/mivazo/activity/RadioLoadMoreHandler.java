/*
 * Load-more hook for RadioActivity's list. When the container asks for more rows, it calls
 * loadMore on the activity's shared listRequest, the same object that pull-to-refresh calls
 * refresh on.
 */
package com.mivazo.activity;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

class RadioLoadMoreHandler implements LoadMoreHandler {

    private final RadioActivity radioActivity;

    RadioLoadMoreHandler(RadioActivity radioActivity) {
        this.radioActivity = radioActivity;
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        radioActivity.listRequest.loadMore();
    }
}
