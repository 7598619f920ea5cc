/*
 * Load-more handler that asks CommentsInformationActivity's comment loader for the next page when
 * the container triggers; it only starts the load and reads no result.
 */
package com.mivazo.activity;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

class CommentsInfoLoadMoreHandler implements LoadMoreHandler {
    final CommentsInformationActivity activity;

    CommentsInfoLoadMoreHandler(CommentsInformationActivity commentsInformationActivity) {
        activity = commentsInformationActivity;
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        activity.commentLoader.loadMore();
    }
}
