/*
 * Sets the footer text of InviteAboutActivity from the request's page info and item count as
 * load-more starts and ends.
 */
package com.mivazo.activity;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreUIHandler;

/**
 * 上拉加载布局处理
 */
class InviteAboutLoadMoreUiHandler implements LoadMoreUIHandler {
    final InviteAboutActivity activity;
    InviteAboutLoadMoreUiHandler(InviteAboutActivity a) { activity = a; }

    @Override
    public void onLoading(LoadMoreContainer container) {
        // At page index 0 no loading text is written, so the footer keeps whatever it showed on
        // the first page.
        if (activity.request.getPageInfo().getPageIndex() != 0)
            activity.footerText.setText("加载中...");
    }

    @Override
    public void onLoadFinish(LoadMoreContainer container, boolean empty, boolean hasMore) {
        // The no-more text appears when later pages are exhausted or when the first page has no
        // items; any other finish shows the load-complete text.
        if (!activity.request.getPageInfo().canLoadMore() && activity.request.getPageInfo().getPageIndex() != 0)
            activity.footerText.setText("没有更多了");
        else if (activity.request.getPageInfo().getPageIndex() == 0 && activity.items.size() == 0)
            activity.footerText.setText("没有更多了");
        else
            activity.footerText.setText("加载完成");
    }

    /**
     * Waiting and error states leave the footer unchanged.
     */
    @Override
    public void onWaitToLoadMore(LoadMoreContainer container) {

    }

        public void onLoadError(LoadMoreContainer container, int errorCode, String errorMessage) {

    }
}
