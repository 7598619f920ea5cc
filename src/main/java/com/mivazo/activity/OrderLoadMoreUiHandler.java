/*
 * Sets the footer text of OrderActivity's list as paging goes on. It reads page state from
 * orderRequest's page info and from the held orders rather than from the flags the container
 * passes in.
 */
package com.mivazo.activity;

import android.view.View;
import android.widget.TextView;

import com.mivazo.R;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreUIHandler;

/**
 * 加载更多
 *
 */
class OrderLoadMoreUiHandler implements LoadMoreUIHandler {
    final OrderActivity activity;
    final View view;

    OrderLoadMoreUiHandler(OrderActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onLoading(LoadMoreContainer container) {
        // The loading text appears only once page info holds items, so the first load leaves the
        // footer as it is.
        if (activity.orderRequest.getPageInfo().size() != 0) {
            ((TextView) view.findViewById(R.id.load_more_footer_text_view)).setText("加载中。。。");
        }
    }

    @Override
    public void onWaitToLoadMore(LoadMoreContainer container) {

    }

    @Override
    public void onLoadFinish(LoadMoreContainer container, boolean empty, boolean hasMore) {
        // Checked in order: no further pages shows the end text, nothing loaded and no orders
        // clears the text, and a page under 5 items also shows the end text. For example, a page
        // of 5 with more pages to come leaves the text unchanged.
        if (!activity.orderRequest.getPageInfo().canLoadMore()) {
            ((TextView) view.findViewById(R.id.load_more_footer_text_view)).setText("没有更多了");
        } else if (activity.orderRequest.getPageInfo().size() == 0 && activity.orders.size() == 0) {
            ((TextView) view.findViewById(R.id.load_more_footer_text_view)).setText("");
        } else if (activity.orderRequest.getPageInfo().size() < 5) {
            ((TextView) view.findViewById(R.id.load_more_footer_text_view)).setText("没有更多了");
        }
    }

        public void onLoadError(LoadMoreContainer container, int iErrorCode, String iErrorMessage) {

    }
}
