/*
 * After each load, sets AuditionActivity's footer text from the size and canLoadMore state of the
 * request's page info.
 */
package com.mivazo.activity;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreUIHandler;

class LoadMoreUiHandler implements LoadMoreUIHandler {

    final AuditionActivity activity;

    LoadMoreUiHandler(AuditionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoading(LoadMoreContainer container) {
        if (activity.request.getPageInfo().size() != 0) {
        }
    }

    @Override
    public void onLoadFinish(LoadMoreContainer container, boolean empty, boolean hasMore) {
        // Starts from the loading text, then the first matching case overwrites it: no more pages
        // with at least one row, then zero rows, then fewer than five rows. For example, size 3
        // with more pages still shows the no-more text, while size 10 with more pages keeps the
        // loading text.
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
