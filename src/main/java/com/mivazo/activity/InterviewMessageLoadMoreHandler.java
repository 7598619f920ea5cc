/*
 * When the load-more container reaches the end of the interview message list, this handler asks
 * the activity's request to load its next page.
 */
package com.mivazo.activity;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

class InterviewMessageLoadMoreHandler implements LoadMoreHandler {
    final InterviewMessageActivtiy activity;

    InterviewMessageLoadMoreHandler(InterviewMessageActivtiy activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(LoadMoreContainer container) {
        activity.request.loadMore();
    }
}
