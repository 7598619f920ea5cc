/*
 * Updates the load-more footer for the envelope list. Only the finish callback acts, and it
 * replaces the footer text with the no-more label.
 */
package com.mivazo.activity;

import android.view.View;
import android.widget.TextView;

import com.mivazo.R;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreUIHandler;

class MyRebEnvelopeLoadMoreUiHandler implements LoadMoreUIHandler {
    final MyRebEnvelopeActivity activity;
    final View footerView;

    MyRebEnvelopeLoadMoreUiHandler(MyRebEnvelopeActivity activity, View footerView) {
        this.activity = activity;
        this.footerView = footerView;
    }

    @Override
    public void onLoading(LoadMoreContainer container) {
    }

    @Override
    public void onLoadFinish(LoadMoreContainer container, boolean b, boolean b2) {
        // 需要显示没有更多的场景：
        // 1. 不可以加载更多且已有数据的时候；
        // 2. 获取了少于5条数据的时候
        boolean showNoMore = (!activity.request.getPageInfo().canLoadMore() && activity.request.getPageInfo().size() != 0)
                || (activity.request.getPageInfo().size() != 0 && activity.request.getPageInfo().size() < 5 && activity.request.getPageInfo().size() > 0);

        // Example: a page info size of 3 gives true through the second test even when more can
        // load. A size of 0 always gives false, so an empty list keeps its footer text.
        if (showNoMore) {
            TextView footerTextView = (TextView) footerView.findViewById(R.id.load_more_footer_text_view);
            footerTextView.setText("没有更多了");
        }
    }

    @Override
    public void onWaitToLoadMore(LoadMoreContainer container) {
    }

        public void onLoadError(LoadMoreContainer container, int errorCode, String errorMessage) {

    }
}
