/*
 * When the topic list's load-more container asks for more, fetches the next page through
 * shouldPlayRequest, whose page info the footer reads.
 */
package com.mivazo.activity;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

class FirstTabLoadMoreHandler implements LoadMoreHandler {

    final OneiromancyFragmentActivity activity;

    FirstTabLoadMoreHandler(OneiromancyFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(LoadMoreContainer frame) {
        activity.shouldPlayRequest.loadMore();
    }

}
