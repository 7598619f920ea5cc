/*
 * Sets CommentsActivity's load-more footer text from the review request's page info. The looked-up
 * text view is stored in the activity's footerTextView, which CommentsEventSubscriber also
 * updates. The waiting and error callbacks do nothing.
 */
package com.mivazo.activity;

import android.widget.TextView;

import com.mivazo.R;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreUIHandler;

class CommentsLoadMoreUiHandler implements LoadMoreUIHandler {
    final CommentsActivity activity;

    CommentsLoadMoreUiHandler(CommentsActivity commentsActivity) {
        activity = commentsActivity;
    }

    @Override
    public void onLoading(LoadMoreContainer loadMoreContainer) {
        // The loading text appears only once items exist, so an empty list keeps its current
        // footer text while loading.
        if (activity.reviewListRequest.getPageInfo().size() != 0) {
            activity.footerTextView = (TextView) activity.footerView.findViewById(R.id.load_more_footer_text_view);
            activity.footerTextView.setText("加载中...");
        }
    }

    @Override
    public void onLoadFinish(LoadMoreContainer loadMoreContainer, boolean b, boolean b1) {
        // Checked in order. No further page with items shows the end text, and zero items shows
        // the invitation to comment. Otherwise, fewer than 9 items also shows the end text, for
        // example 4 items with more available. With 9 or more items and more to load, the text is
        // left unchanged.
        if (!activity.reviewListRequest.getPageInfo().canLoadMore() && activity.reviewListRequest.getPageInfo().size() != 0) {
            activity.footerTextView = (TextView) activity.footerView.findViewById(R.id.load_more_footer_text_view);
            activity.footerTextView.setText("没有更多了");
        } else if (activity.reviewListRequest.getPageInfo().size() == 0) {
            activity.footerTextView = (TextView) activity.footerView.findViewById(R.id.load_more_footer_text_view);
            activity.footerTextView.setText("还没有人评论过, 赶快抢沙发吧!");
        } else if (activity.reviewListRequest.getPageInfo().size() < 9) {
            activity.footerTextView = (TextView) activity.footerView.findViewById(R.id.load_more_footer_text_view);
            activity.footerTextView.setText("没有更多了");
        }
    }

    @Override
    public void onWaitToLoadMore(LoadMoreContainer loadMoreContainer) {

    }

        public void onLoadError(LoadMoreContainer loadMoreContainer, int i, String s) {

    }
}
