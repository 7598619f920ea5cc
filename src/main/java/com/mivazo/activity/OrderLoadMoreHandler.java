/*
 * Forwards a load-more request from OrderActivity's LoadMoreContainer to orderRequest.loadMore(),
 * which fetches the next page of orders.
 */
package com.mivazo.activity;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

/**
 * 加载更多
 *
 */
class OrderLoadMoreHandler implements LoadMoreHandler {
    final OrderActivity activity;

    OrderLoadMoreHandler(OrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        activity.orderRequest.loadMore();
    }
}
