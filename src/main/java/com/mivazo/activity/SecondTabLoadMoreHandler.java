/*
 * When the wish list's load-more container asks for more, fetches the next page through
 * wishRequest, whose page info tracks the paging.
 */
package com.mivazo.activity;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

class SecondTabLoadMoreHandler implements LoadMoreHandler {

    final OneiromancyFragmentActivity activity;

    SecondTabLoadMoreHandler(OneiromancyFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(LoadMoreContainer frame) {
        activity.wishRequest.loadMore();
    }

}
