/*
 * Forwards the list footer's load-more trigger to the activity's topic requester, which loads the
 * next page.
 */
package com.mivazo.activity;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

//加载更多
class SearchNoticeLoadMoreHandler implements LoadMoreHandler {

    SearchNoticeLoadMoreHandler(SearchNoticeActivity activity) {
        this.activity = activity;
    }

    final SearchNoticeActivity activity;

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        activity.topicRequester.loadMore();
    }
}
