/*
 * Updates the load-more footer text held in view. It shows a loading label while a page loads and
 * an end label once loading finishes with nothing further. The waiting and error callbacks leave
 * the footer unchanged.
 */
package com.mivazo.activity;

import android.view.View;
import android.widget.TextView;

import com.mivazo.R;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreUIHandler;

class MyOrderFinishLoadMoreUIHandler implements LoadMoreUIHandler {
    final MyOrderFinishActivity activity;
    final View view;

    MyOrderFinishLoadMoreUIHandler(MyOrderFinishActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onLoading(LoadMoreContainer container) {
        ((TextView) this.view.findViewById(R.id.load_more_footer_text_view)).setText("加载中");
    }

    @Override
    public void onWaitToLoadMore(LoadMoreContainer container) {
    }

    @Override
    public void onLoadFinish(LoadMoreContainer container, boolean empty, boolean hasMore) {
        // The end label appears when page info is non-empty and cannot load more, or when it holds
        // 1 to 4 entries. For example, size 3 shows it even if canLoadMore is true. Size 0, or
        // size 5 with more pages, keeps the current text.
        if (!this.activity.orderListLoader.getPageInfo().canLoadMore() && this.activity.orderListLoader.getPageInfo().size() != 0) {
            ((TextView) this.view.findViewById(R.id.load_more_footer_text_view)).setText("没有更多了");
        } else if (this.activity.orderListLoader.getPageInfo().size() != 0 && this.activity.orderListLoader.getPageInfo().size() < 5 && this.activity.orderListLoader.getPageInfo().size() > 0) {
            ((TextView) this.view.findViewById(R.id.load_more_footer_text_view)).setText("没有更多了");
        }
    }

        public void onLoadError(LoadMoreContainer container, int errorCode, String errorMessage) {
    }
}
