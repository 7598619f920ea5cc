/*
 * Calls loadMore on the activity's orderListLoader whenever the load-more container asks for the
 * next page.
 */
package com.mivazo.activity;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

class MyOrderFinishLoadMoreHandler implements LoadMoreHandler {
    final MyOrderFinishActivity activity;

    MyOrderFinishLoadMoreHandler(MyOrderFinishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(LoadMoreContainer container) {
        this.activity.orderListLoader.loadMore();
    }
}
