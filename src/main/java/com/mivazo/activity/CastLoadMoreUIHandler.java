/*
 * Sets the text of the cast list's load-more footer from the loader's page info. It shows a
 * loading label while a non-empty list fetches more. When loading finishes and no further page can
 * be loaded, it shows a no-more or no-data label. The waiting and error callbacks leave the footer
 * unchanged.
 */
package com.mivazo.activity;

import android.view.View;
import android.widget.TextView;

import com.mivazo.R;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreUIHandler;

class CastLoadMoreUIHandler implements LoadMoreUIHandler {
    final CastListActivity activity;
    final View footerView;

    CastLoadMoreUIHandler(CastListActivity activity, View footerView) {
        this.activity = activity;
        this.footerView = footerView;
    }

    @Override
    public void onLoading(LoadMoreContainer container) {
        // The footer switches to the loading label only after at least one row is loaded; on an
        // empty list it keeps its current text.
        if (activity.loader.getPageInfo().size() != 0) {
            ((TextView) footerView.findViewById(R.id.load_more_footer_text_view)).setText("加载中...");
        }

    }

    @Override
    public void onWaitToLoadMore(LoadMoreContainer container) {

    }

    @Override
    public void onLoadFinish(LoadMoreContainer container, boolean empty, boolean hasMore) {
        // The container's empty and hasMore arguments are not used; the page info is read again
        // instead. For example, with canLoadMore false and 20 rows the no-more label appears, and
        // with 0 rows the no-data label. While canLoadMore is true, the text stays as onLoading
        // set it.
        if (!activity.loader.getPageInfo().canLoadMore() && activity.loader.getPageInfo().size() != 0) {
            ((TextView) footerView.findViewById(R.id.load_more_footer_text_view)).setText("没有更多了");
        } else if (!activity.loader.getPageInfo().canLoadMore() && activity.loader.getPageInfo().size() == 0) {
            ((TextView) footerView.findViewById(R.id.load_more_footer_text_view)).setText("暂未数据");
        }
    }

        public void onLoadError(LoadMoreContainer container, int errorCode, String errorMessage) {

    }
}
