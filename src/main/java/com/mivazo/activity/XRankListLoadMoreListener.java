/*
 * Load-more handler that asks the activity's welfareListRequest for its next page whenever the
 * load-more container calls for more.
 */
package com.mivazo.activity;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

class XRankListLoadMoreListener implements LoadMoreHandler{
    final XRankListActivity activity;

    XRankListLoadMoreListener(XRankListActivity xRankListActivity) {
        activity = xRankListActivity;
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        activity.welfareListRequest.loadMore();
    }
}
