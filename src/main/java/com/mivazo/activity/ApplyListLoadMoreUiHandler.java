/*
 * Updates ApplyListActivity's load-more footer text. onLoading shows a loading text unless the
 * current page size is 0, and onLoadFinish picks the end text from the page info and the item
 * count. The other callbacks do nothing.
 */
package com.mivazo.activity;

import android.view.View;
import android.widget.TextView;

import com.mivazo.R;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreUIHandler;

class ApplyListLoadMoreUiHandler implements LoadMoreUIHandler {
    final ApplyListActivity activity;
    final View footerView;

    ApplyListLoadMoreUiHandler(ApplyListActivity activity, View footerView) {
        this.activity = activity;
        this.footerView = footerView;
    }

    @Override
    public void onLoading(LoadMoreContainer container) {
        // 正在加载更多的ui变化
        if (activity.request.getPageInfo().size() != 0) {
            ((TextView) footerView.findViewById(R.id.load_more_footer_text_view)).setText("加载中。。。");
        }
    }

    /**
     * Branches are tried in order and the first match wins. With no more pages after a non-empty
     * page, the no-more text is shown. A page of 0 rows with no items blanks the text. A page of 1
     * to 4 rows, for example 4, also shows no-more. A page of 0 rows with items already loaded
     * matches no branch and leaves the text as it was.
     */
    @Override
    public void onLoadFinish(LoadMoreContainer container, boolean empty, boolean more) {
        //按本页返回条数更新底部提示文字
        if (!activity.request.getPageInfo().canLoadMore() && activity.request.getPageInfo().size() != 0) {
            ((TextView) footerView.findViewById(R.id.load_more_footer_text_view)).setText("没有更多了");
        } else if (activity.request.getPageInfo().size() == 0 && activity.items.size() == 0) {
            ((TextView) footerView.findViewById(R.id.load_more_footer_text_view)).setText("");
        } else if (activity.request.getPageInfo().size() < 5 && activity.request.getPageInfo().size() > 0) {
            ((TextView) footerView.findViewById(R.id.load_more_footer_text_view)).setText("没有更多了");
        }
    }

    @Override
    public void onWaitToLoadMore(LoadMoreContainer container) {

    }

        public void onLoadError(LoadMoreContainer container, int errorCode, String errorMessage) {
    }
}
