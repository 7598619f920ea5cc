/*
 * Sets ModifyCoverActivity's footer text from coverRequest's paging state. It shows a loading
 * label while a fetch runs and clears the label when loading finishes.
 */
package com.mivazo.activity;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreUIHandler;

class CoverLoadMoreUiHandler implements LoadMoreUIHandler {

    final ModifyCoverActivity activity;

    CoverLoadMoreUiHandler(ModifyCoverActivity activity) {
        this.activity = activity;
    }

    // 加载中风格设置
    @Override
    public void onLoading(LoadMoreContainer loadMoreContainer) {

        // When getPageInfo().size() is 0, the footer text is left unchanged during the fetch.
        if (activity.coverRequest.getPageInfo().size() != 0) {
            activity.loadMoreText.setText("加载中...");
        }

    }

    // 加载完成风格设置
    @Override
    public void onLoadFinish(LoadMoreContainer loadMoreContainer, boolean empty, boolean hasMore) {

        // Each branch clears the label: no more pages after data, nothing in either the page info
        // or the items, or a size from 1 to 4 (for example 3). Other cases, such as size 5 with
        // more pages, keep "Loading...".
        if (!activity.coverRequest.getPageInfo().canLoadMore() && activity.coverRequest.getPageInfo().size() != 0) {
            activity.loadMoreText.setText("");
        } else if (activity.coverRequest.getPageInfo().size() == 0 && activity.items.size() == 0) {
            activity.loadMoreText.setText("");
        } else if (activity.coverRequest.getPageInfo().size() < 5 && activity.coverRequest.getPageInfo().size() > 0) {
            activity.loadMoreText.setText("");
        }
    }

    @Override
    public void onWaitToLoadMore(LoadMoreContainer loadMoreContainer) {

    }

        public void onLoadError(LoadMoreContainer loadMoreContainer, int i, String s) {

    }

}
