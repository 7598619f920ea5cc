/*
 * Sets the load-more footer text for CommentsInformationActivity from the comment loader's page
 * info rather than from the flags the container passes in. The footer view is given at
 * construction, and its text view is looked up on each call. The waiting and error callbacks do
 * nothing.
 */
package com.mivazo.activity;

import android.view.View;
import android.widget.TextView;

import com.mivazo.R;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreUIHandler;

class CommentsInfoLoadMoreUiHandler implements LoadMoreUIHandler {
    final View footerView;
    final CommentsInformationActivity activity;

    CommentsInfoLoadMoreUiHandler(CommentsInformationActivity commentsInformationActivity, View view) {
        activity = commentsInformationActivity;
        footerView = view;
    }

    @Override
    public void onLoading(LoadMoreContainer loadMoreContainer) {
        // The loading text is shown only once items exist, so an empty first load keeps the
        // footer's current text.
        if (activity.commentLoader.getPageInfo().size() != 0) {
            TextView loadMoreTextView = (TextView) footerView.findViewById(R.id.load_more_footer_text_view);
            loadMoreTextView.setText("加载中...");
        }
    }

    @Override
    public void onLoadFinish(LoadMoreContainer loadMoreContainer, boolean b, boolean b1) {
        // Checked in order. No further page with items shows the end text, and zero items blanks
        // the footer. Otherwise, fewer than 9 items also shows the end text; for example, 5 items
        // with canLoadMore true still shows it. With 9 or more items and more to load, the text is
        // left unchanged.
        if (!activity.commentLoader.getPageInfo().canLoadMore() && activity.commentLoader.getPageInfo().size() != 0) {
            TextView loadMoreTextView = (TextView) footerView.findViewById(R.id.load_more_footer_text_view);
            loadMoreTextView.setText("没有更多了");
        } else if (activity.commentLoader.getPageInfo().size() == 0) {
            TextView loadMoreTextView = (TextView) footerView.findViewById(R.id.load_more_footer_text_view);
            loadMoreTextView.setText("");
        } else if (activity.commentLoader.getPageInfo().size() < 9) {
            TextView loadMoreTextView = (TextView) footerView.findViewById(R.id.load_more_footer_text_view);
            loadMoreTextView.setText("没有更多了");
        }
    }

    @Override
    public void onWaitToLoadMore(LoadMoreContainer loadMoreContainer) {

    }

        public void onLoadError(LoadMoreContainer loadMoreContainer, int i, String s) {

    }
}
