/*
 * Updates footerText of XRankListActivity as paging progresses. After each load it first shows the
 * loading text, then picks the final hint from the request's page info, ignoring the empty and
 * hasMore arguments. The waiting and error callbacks do nothing.
 */
package com.mivazo.activity;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreUIHandler;

class XRankListLoadMoreUiHandler implements LoadMoreUIHandler{
    final XRankListActivity activity;

    XRankListLoadMoreUiHandler(XRankListActivity xRankListActivity) {
        activity = xRankListActivity;
    }

        /**
         * 加载开始
         * @param container
         */
        @Override
        public void onLoading(LoadMoreContainer container) {
            if (activity.welfareListRequest.getPageInfo().size() != 0) {

            }
        }

        /**
         * 加载结束提示语
         *
         * @param container
         * @param empty     返回时是否为空
         * @param hasMore   返回时还有没更多
         */
        @Override
        public void onLoadFinish(LoadMoreContainer container, boolean empty,
                                 boolean hasMore) {
            activity.footerText.setText("加载中...");
            // Order matters. With no more pages and a non-zero size, the no-more text shows. A
            // size of zero shows the invitation to join. Otherwise a size below 5 also shows
            // no-more, and larger pages that can load more keep the loading text. For example,
            // size 3 with more available still ends with no-more.
            if (activity.welfareListRequest.getPageInfo().canLoadMore() == false
                    && activity.welfareListRequest.getPageInfo().size() != 0) {
                activity.footerText.setText("没有更多了");
            } else if (activity.welfareListRequest.getPageInfo().size() == 0) {
                activity.footerText.setText("你和明星只差个角色，快来参加吧");
            } else if (activity.welfareListRequest.getPageInfo()
                    .size() < 5) {
                activity.footerText.setText("没有更多了");
            }
        }

        @Override
        public void onWaitToLoadMore(LoadMoreContainer loadMoreContainer) {

        }

                public void onLoadError(LoadMoreContainer container, int errorCode, String errorMessage) {

        }

    }
