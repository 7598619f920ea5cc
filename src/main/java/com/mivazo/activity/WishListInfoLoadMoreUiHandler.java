/*
 * Sets the load-more footer text once loading finishes, choosing the message from the size of the
 * activity's join list. The loading, waiting and error callbacks do nothing.
 */
package com.mivazo.activity;

import android.view.View;
import android.widget.TextView;

import com.mivazo.R;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreUIHandler;

class WishListInfoLoadMoreUiHandler implements LoadMoreUIHandler {
    final WishListInfoActivity activity;
    final View footerView;

    /**
     * footerView must contain load_more_footer_text_view, because onLoadFinish casts that child to
     * TextView.
     */
    WishListInfoLoadMoreUiHandler(WishListInfoActivity wishListInfoActivity, View view) {
        this.activity = wishListInfoActivity;
        this.footerView = view;
    }

    @Override
        public void onLoading(LoadMoreContainer loadMoreContainer) {
    }

    @Override
        public void onLoadFinish(LoadMoreContainer loadMoreContainer, boolean b, boolean b2) {
            // Between 1 and 9 entries means a single short page, so one fixed message is shown. An
            // empty list shows another message. Ten or more entries leave the text unchanged. The
            // two boolean flags are not read.
            if (activity.joinList.size() < 10 && activity.joinList.size() > 0) {
                ((TextView) footerView.findViewById(R.id.load_more_footer_text_view)).setText("\u52a0\u8f7d\u5b8c\u6210");
            } else if (activity.joinList.size() == 0) {
                ((TextView) footerView.findViewById(R.id.load_more_footer_text_view)).setText("\u6ca1\u6709\u66f4\u591a\u4e86");
            }
    }

    @Override
        public void onWaitToLoadMore(LoadMoreContainer loadMoreContainer) {
    }

            public void onLoadError(LoadMoreContainer loadMoreContainer, int i, String s) {
    }
}
