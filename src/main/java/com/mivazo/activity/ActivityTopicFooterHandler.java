/*
 * Receives the load-more UI callbacks for an ActivityTopic list. All four callbacks have empty
 * bodies, so none of them changes a view or any state. The stored topic is never read.
 */
package com.mivazo.activity;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreUIHandler;

class ActivityTopicFooterHandler implements LoadMoreUIHandler {
    final ActivityTopic topic;

    ActivityTopicFooterHandler(ActivityTopic topic) {
        this.topic = topic;
    }

    @Override
    public void onLoading(LoadMoreContainer container) {
    }

    @Override
    public void onWaitToLoadMore(LoadMoreContainer container) {
    }

        public void onLoadError(LoadMoreContainer container, int errorCode, String errorMessage) {
    }

    @Override
    public void onLoadFinish(LoadMoreContainer container, boolean empty, boolean hasMore) {
    }
}
