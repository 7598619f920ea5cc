/*
 * Drives the footer text under MyGiftFishActivity's list from giftListRequest's paging state. It
 * shows "Loading..." while a non-empty list fetches, then "no more" or "load complete" when the
 * fetch ends.
 */
package com.mivazo.activity;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreUIHandler;

class GiftFishLoadMoreUiHandler implements LoadMoreUIHandler {

    final MyGiftFishActivity activity;

    GiftFishLoadMoreUiHandler(MyGiftFishActivity activity) {
        this.activity = activity;
    }

    // 加载中风格设置
    @Override
    public void onLoading(LoadMoreContainer loadMoreContainer) {

        if (activity.giftListRequest.getPageInfo().size() != 0) {
            activity.loadMoreFooterText.setText("加载中...");
        }

    }

    // 加载完成风格设置
    @Override
    public void onLoadFinish(LoadMoreContainer loadMoreContainer, boolean empty, boolean hasMore) {

        // "No more" appears when pages have run out after data arrived, or when both the page info
        // and the items list are empty. Every other finish reads "load complete", including size 0
        // with items still shown.
        if (!activity.giftListRequest.getPageInfo().canLoadMore() && activity.giftListRequest.getPageInfo().size() != 0) {
            activity.loadMoreFooterText.setText("没有更多了");
        } else if (activity.giftListRequest.getPageInfo().size() == 0 && activity.items.size() == 0) {
            activity.loadMoreFooterText.setText("没有更多了");
        } else {
            activity.loadMoreFooterText.setText("加载完成");
        }
    }

    @Override
    public void onWaitToLoadMore(LoadMoreContainer loadMoreContainer) {

    }

        public void onLoadError(LoadMoreContainer loadMoreContainer, int i, String s) {

    }

}
