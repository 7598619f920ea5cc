/*
 * Sets the footer text of the picture list when loading starts and when it finishes, looking up
 * the footer's text view on each call.
 */
package com.mivazo.activity;

import android.view.View;
import android.widget.TextView;

import com.mivazo.R;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreUIHandler;

class AllPicLoadMoreUiHandler implements LoadMoreUIHandler {
    final AllPicActivity activity;
    final View footerView;

    AllPicLoadMoreUiHandler(AllPicActivity activity, View footerView) {
        this.activity = activity;
        this.footerView = footerView;
    }

    @Override
    public void onLoading(LoadMoreContainer container) {
        // The loading text is shown only when the page info already holds data, so a first load
        // leaves the footer unchanged.
        if (activity.request.getPageInfo().size() != 0) {
            ((TextView) footerView.findViewById(R.id.load_more_footer_text_view)).setText("加载中。。。");
        }
    }

    @Override
    public void onLoadFinish(LoadMoreContainer container, boolean empty, boolean hasMore) {
        // When no more pages exist and there is data, the footer reads no more; when the page info
        // is empty and there are no items, the footer is blanked; with 1 to 4 entries it reads no
        // more. For example, size 3 with more pages still reads no more, and size 0 with items
        // already listed leaves the text unchanged.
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
