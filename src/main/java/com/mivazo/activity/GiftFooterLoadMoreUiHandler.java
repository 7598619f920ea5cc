/*
 * Writes into the text view inside the given footer view for MyGiftActivity's list, using
 * giftRequest's paging state. It only ever writes "no more", and only when loading finishes.
 */
package com.mivazo.activity;

import android.view.View;
import android.widget.TextView;

import com.mivazo.R;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreUIHandler;

class GiftFooterLoadMoreUiHandler implements LoadMoreUIHandler {

    final MyGiftActivity activity;
    final View footerView;

    GiftFooterLoadMoreUiHandler(MyGiftActivity activity, View footerView) {
        this.activity = activity;
        this.footerView = footerView;
    }

    // 加载中风格设置
    @Override
    public void onLoading(LoadMoreContainer loadMoreContainer) {

    }

    // 加载完成风格设置
    @Override
    public void onLoadFinish(LoadMoreContainer loadMoreContainer, boolean empty, boolean hasMore) {

        // Both branches write "no more": once no further page can load after data arrived, or when
        // the size is from 1 to 4 (for example 3), even if more pages remain. With size 0, or size
        // 5 and up with more pages, the footer text is left as it was.
        if (!activity.giftRequest.getPageInfo().canLoadMore() && activity.giftRequest.getPageInfo().size() != 0) {
            ((TextView) footerView.findViewById(R.id.load_more_footer_text_view)).setText("没有更多了");
        } else if (activity.giftRequest.getPageInfo().size() != 0 && activity.giftRequest.getPageInfo().size() < 5 && activity.giftRequest.getPageInfo().size() > 0) {
            ((TextView) footerView.findViewById(R.id.load_more_footer_text_view)).setText("没有更多了");
        }
    }

    @Override
    public void onWaitToLoadMore(LoadMoreContainer loadMoreContainer) {

    }

        public void onLoadError(LoadMoreContainer loadMoreContainer, int i, String s) {

    }

}
