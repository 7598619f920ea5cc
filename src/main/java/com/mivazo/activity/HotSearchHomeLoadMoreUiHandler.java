/*
 * Sets the hot-search footer text from the search request's page info as the load-more container
 * changes state. The waiting and error states leave the text unchanged.
 */
package com.mivazo.activity;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreUIHandler;

class HotSearchHomeLoadMoreUiHandler implements LoadMoreUIHandler {
    final HotSearchHomeActivity activity;

    HotSearchHomeLoadMoreUiHandler(HotSearchHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onWaitToLoadMore(LoadMoreContainer container) {
    }

    @Override
    public void onLoading(LoadMoreContainer container) {
        // The loading text appears only when the page info size is nonzero, so a load that starts
        // from an empty state leaves the footer as it was.
        if(activity.searchRequest.getPageInfo().size()!=0){
            activity.footerText.setText("加载中...");
        }
    }

    @Override
    public void onLoadFinish(LoadMoreContainer container, boolean empty, boolean hasMore) {
        // The checks are ordered. A nonzero size with no further pages gives the no-more text
        // first. Only otherwise does a zero size with an empty list give the no-results text, and
        // a size from 1 to 4 gives no-more.
        if(!activity.searchRequest.getPageInfo().canLoadMore()&&activity.searchRequest.getPageInfo().size()!=0){
            activity.footerText.setText("没有更多了");
        }else{
            if(activity.searchRequest.getPageInfo().size()==0&&activity.hotList.size()==0){
                activity.footerText.setText("暂时没有相关星星，请换个关键字试试");
            }else if (activity.searchRequest.getPageInfo().size()<5&&activity.searchRequest.getPageInfo().size()>0){
                activity.footerText.setText("没有更多了");
            }

        }
    }

        public void onLoadError(LoadMoreContainer container, int errorCode, String errorMessage) {
    }
}
