/*
 * Updates the image list's footer when a load-more pass finishes. The loading, waiting and error
 * callbacks do nothing.
 */
package com.mivazo.activity;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreUIHandler;

class StillListFooterHandler implements LoadMoreUIHandler {
    final StillListActivity activity;

    StillListFooterHandler(StillListActivity activity) {
        this.activity = activity;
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
        // The container's empty and hasMore flags are ignored; only the two list sizes decide.
        // With 20 items and 20 shown, the end text appears; with 15 shown it is left unchanged.
        // Two empty lists also count as equal.
        if (activity.displayedItems.size() == activity.items.size()) {
            activity.footerText.setText("没有更多了");
        }
    }
}
