/*
 * Receives the load-more trigger for an ActivityTopic list. onLoadMore has an empty body, so it
 * requests no data and changes nothing.
 */
package com.mivazo.activity;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

class ActivityTopicLoadMoreHandler implements LoadMoreHandler {
    final ActivityTopic topic;

    ActivityTopicLoadMoreHandler(ActivityTopic topic) {
        this.topic = topic;
    }

    @Override
    public void onLoadMore(LoadMoreContainer container) {
    }
}
