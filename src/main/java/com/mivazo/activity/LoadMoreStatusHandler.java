/*
 * Sets the first tab's footer text after each load-more round, based on the topic request's page
 * info; the other callbacks do nothing.
 */
package com.mivazo.activity;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreUIHandler;

class LoadMoreStatusHandler implements LoadMoreUIHandler {

    final OneiromancyFragmentActivity activity;

    LoadMoreStatusHandler(OneiromancyFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoading(LoadMoreContainer container) {
        if (activity.shouldPlayRequest.getPageInfo().size() != 0) {
        }
    }

    @Override
    public void onLoadFinish(LoadMoreContainer container, boolean empty, boolean has) {
        // Starts from 加载中... (loading), which stays shown when more pages exist and at least five
        // items are loaded.
        activity.footerText.setText("加载中...");
        // Examples: size 0 shows 没有相关需求 (no matching requests); canLoadMore true with size 3 shows
        // 没有更多了 (no more); canLoadMore false with size 12 also shows 没有更多了.
        if (activity.shouldPlayRequest.getPageInfo().canLoadMore()
                || activity.shouldPlayRequest.getPageInfo().size() == 0) {
            if (activity.shouldPlayRequest.getPageInfo().size() == 0) {
                activity.footerText.setText("没有相关需求");
            } else if (activity.shouldPlayRequest.getPageInfo().size() < 5) {
                activity.footerText.setText("没有更多了");
            }
        } else {
            activity.footerText.setText("没有更多了");
        }
    }

    @Override
    public void onWaitToLoadMore(LoadMoreContainer container) {
    }

        public void onLoadError(LoadMoreContainer container, int errorCode, String errorMessage) {
    }
}
