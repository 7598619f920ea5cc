/*
 * Bridges the load-more container to the envelope request: reaching the end of the list asks the
 * request to load its next page.
 */
package com.mivazo.activity;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

class MyRebEnvelopeLoadMoreHandler implements LoadMoreHandler {
    final MyRebEnvelopeActivity activity;

    MyRebEnvelopeLoadMoreHandler(MyRebEnvelopeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(LoadMoreContainer container) {
        activity.request.loadMore();
    }
}
