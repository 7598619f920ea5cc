/*
 * When the load-more container reaches its trigger, it calls onLoadMore, which only forwards to
 * the activity's shared noticeRequest loader; this class keeps no paging state of its own.
 */
package com.mivazo.activity;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

class NoticeDetailsLoadMoreHandler implements LoadMoreHandler {

    final MyNoticeDetailsActivity noticeDetailsActivity;

    NoticeDetailsLoadMoreHandler(MyNoticeDetailsActivity activity) {
        this.noticeDetailsActivity = activity;
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        noticeDetailsActivity.noticeRequest.loadMore();
    }
}
