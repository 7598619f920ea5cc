/*
 * Sets the load-more footer text from the welfare request's page info. A loading text shows while
 * a non-empty list loads. Once a load finishes, an end or empty text shows.
 */
package com.mivazo.activity;

import android.widget.TextView;

import com.mivazo.R;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreUIHandler;

/**
 * Load more UI presenter.
 */

class WelfareLoadMoreUi implements LoadMoreUIHandler {
    final WelfareActivity activity;

    WelfareLoadMoreUi(WelfareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoading(LoadMoreContainer container) {
        if (activity.welfareRequest.getPageInfo().size() != 0) {
            ((TextView) activity.loadMoreFooter.findViewById(R.id.load_more_footer_text_view)).setText("加载中...");
        }
    }

    /**
     * The waiting state leaves the footer text unchanged.
     */
    @Override
    public void onWaitToLoadMore(LoadMoreContainer container) {
    }

    @Override
    public void onLoadFinish(LoadMoreContainer container, boolean empty, boolean hasMore) {
        // Checked in order: no more pages with items gives the end text, zero items gives the
        // empty text, and fewer than 5 items also gives the end text. For example, 3 items with
        // more pages reported still show the end text.
        if (!activity.welfareRequest.getPageInfo().canLoadMore() && activity.welfareRequest.getPageInfo().size() != 0) {
            ((TextView) activity.loadMoreFooter.findViewById(R.id.load_more_footer_text_view)).setText("没有更多了");
        } else if (activity.welfareRequest.getPageInfo().size() == 0) {
            ((TextView) activity.loadMoreFooter.findViewById(R.id.load_more_footer_text_view)).setText("数据为空");
        } else if (activity.welfareRequest.getPageInfo().size() < 5) {
            ((TextView) activity.loadMoreFooter.findViewById(R.id.load_more_footer_text_view)).setText("没有更多了");
        }
    }

        public void onLoadError(LoadMoreContainer container, int errorCode, String errorMessage) {
    }
}
