/*
 * Sets the footer text of the activity list when a page load finishes.
 */
package com.mivazo.activity;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreUIHandler;

class AllActLoadMoreUiHandler implements LoadMoreUIHandler {
    final AllActActivity activity;

    AllActLoadMoreUiHandler(AllActActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoading(LoadMoreContainer container) {
        if (activity.request.getPageInfo().size() != 0) {
        }
    }

    @Override
    public void onLoadFinish(LoadMoreContainer container, boolean empty, boolean hasMore) {
        // The loading text is set first and then replaced: when no more pages exist and the page
        // info size is not 0 it reads no more, size 0 reads data empty, and a size below 5 reads
        // no more. For example, size 3 with more pages reported still reads no more, while size 10
        // with more pages keeps the loading text.
        activity.footerText.setText("加载中...");
        if (!activity.request.getPageInfo().canLoadMore() && activity.request.getPageInfo().size() != 0) {
            activity.footerText.setText("没有更多了");
        } else if (activity.request.getPageInfo().size() == 0) {
            activity.footerText.setText("数据为空");
        } else if (activity.request.getPageInfo().size() < 5) {
            activity.footerText.setText("没有更多了");
        }
    }

    @Override
    public void onWaitToLoadMore(LoadMoreContainer container) {

    }

        public void onLoadError(LoadMoreContainer container, int errorCode, String errorMessage) {

    }
}
