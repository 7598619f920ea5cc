/*
 * Load-more handler that asks CommentsActivity's review list request for the next page whenever
 * the load-more container triggers it.
 */
package com.mivazo.activity;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

class CommentsLoadMoreHandler implements LoadMoreHandler {
    final CommentsActivity activity;

    CommentsLoadMoreHandler(CommentsActivity commentsActivity) {
        activity = commentsActivity;
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        activity.reviewListRequest.loadMore();
    }
}
