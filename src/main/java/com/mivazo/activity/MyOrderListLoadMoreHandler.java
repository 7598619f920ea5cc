/*
 * Calls loadMore on the activity's orderRequest whenever the load-more container asks for the next
 * page.
 */
package com.mivazo.activity;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

class MyOrderListLoadMoreHandler implements LoadMoreHandler {
    final MyOrderListActivity activity;

    MyOrderListLoadMoreHandler(MyOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(LoadMoreContainer container) {
        this.activity.orderRequest.loadMore();
    }
}
