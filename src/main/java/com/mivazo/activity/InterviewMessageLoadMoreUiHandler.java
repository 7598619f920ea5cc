/*
 * Sets the interview message footer text from the request's page info as the load-more container
 * changes state. The view is looked up inside the given footer each time, and the waiting and
 * error states leave the text unchanged.
 */
package com.mivazo.activity;

import android.view.View;
import android.widget.TextView;

import com.mivazo.R;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreUIHandler;

class InterviewMessageLoadMoreUiHandler implements LoadMoreUIHandler {
    final InterviewMessageActivtiy activity;
    final View footerView;

    InterviewMessageLoadMoreUiHandler(InterviewMessageActivtiy activity, View footerView) {
        this.activity = activity;
        this.footerView = footerView;
    }

    @Override
    public void onWaitToLoadMore(LoadMoreContainer container) {
    }

    @Override
    public void onLoading(LoadMoreContainer container) {
        // The loading text appears only when the page info size is nonzero.
        if(activity.request.getPageInfo().size()!=0){
        ((TextView)(footerView.findViewById(R.id.load_more_footer_text_view))).setText("加载中。。。");
        }
    }

    @Override
    public void onLoadFinish(LoadMoreContainer container, boolean empty, boolean hasMore) {
        // A nonzero size with no further pages gives the no-more text first. Otherwise a zero size
        // with an empty list blanks the footer.
        if(!activity.request.getPageInfo().canLoadMore()&&activity.request.getPageInfo().size()!=0){
            ((TextView)(footerView.findViewById(R.id.load_more_footer_text_view))).setText("没有更多了");
        }else{
            if(activity.request.getPageInfo().size()==0&&activity.items.size()==0){
            ((TextView)(footerView.findViewById(R.id.load_more_footer_text_view))).setText("");
            }else if (activity.request.getPageInfo().size()<5){
                ((TextView)(footerView.findViewById(R.id.load_more_footer_text_view))).setText("没有更多了");
            }
        }
    }

        public void onLoadError(LoadMoreContainer container, int errorCode, String errorMessage) {
    }
}
