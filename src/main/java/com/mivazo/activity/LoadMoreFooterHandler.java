/*
 * Updates the load-more footer text of AgentOrderListActivity. It shows a loading label while a
 * page loads. When loading finishes, it sets an end-of-list label based on orderRequest's page
 * info rather than on the flags passed in. The waiting and error hooks leave the footer untouched.
 */
package com.mivazo.activity;

import android.view.View;
import android.widget.TextView;

import com.mivazo.R;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreUIHandler;

class LoadMoreFooterHandler implements LoadMoreUIHandler {
    LoadMoreFooterHandler(AgentOrderListActivity activity, View footerView) {
        this.activity = activity;
        this.footerView = footerView;
    }

    final AgentOrderListActivity activity;
        final View footerView;

        @Override
        public void onLoading(LoadMoreContainer container) {
            // The text view is looked up in the footer on every call instead of being cached.
            TextView tipTextView = (TextView) footerView
                    .findViewById(R.id.load_more_footer_text_view);
            tipTextView.setText("加载中");
        }

        @Override
        public void onLoadFinish(LoadMoreContainer container, boolean empty,
                boolean hasMore) {
            // The end label shows when no more pages remain and size() is nonzero, or when size()
            // is between 1 and 4. For example, size 3 with canLoadMore true still gets the end
            // label through the second test. Size 0 matches neither test, so the loading text set
            // earlier stays.
            if (!activity.orderRequest.getPageInfo().canLoadMore()
                    && activity.orderRequest.getPageInfo().size() != 0) {
                TextView tipTextView = (TextView) footerView
                        .findViewById(R.id.load_more_footer_text_view);
                tipTextView.setText("没有更多了");
            } else if (activity.orderRequest.getPageInfo().size() != 0
                    && activity.orderRequest.getPageInfo().size() < 5
                    && activity.orderRequest.getPageInfo().size() > 0) {
                TextView tipTextView = (TextView) footerView
                        .findViewById(R.id.load_more_footer_text_view);
                tipTextView.setText("没有更多了");
            }
        }

        /**
         * No label change while waiting; onLoadError below is empty too, so a failed load keeps
         * whatever text was last set.
         */
        @Override
        public void onWaitToLoadMore(LoadMoreContainer container) {
        }

                public void onLoadError(LoadMoreContainer container, int errorCode,
                String errorMessage) {

        }
    }
