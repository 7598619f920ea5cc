/*
 * Sets the oneiromancy list's footer text from the request's page info and the activity's item
 * list. It reads those values instead of the flags the container passes in.
 */
package com.mivazo.activity;

import android.view.View;
import android.widget.TextView;

import com.mivazo.R;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreUIHandler;

class ShowOneiromancyFooterHandler implements LoadMoreUIHandler {
    final ShowOneiromancyActivity activity;
    final View footerView;

    ShowOneiromancyFooterHandler(ShowOneiromancyActivity activity, View footerView) {
        this.activity = activity;
        this.footerView = footerView;
    }

    @Override
    public void onLoading(LoadMoreContainer container) {
        // The loading text is shown only when the current page info is not empty, so the footer
        // stays unchanged while nothing has loaded yet.
        if (activity.oneiromancyRequest.getPageInfo().size()!=0)
            ((TextView)footerView. findViewById(R.id.load_more_footer_text_view)).setText("加载中。。。");
    }

    @Override
    public void onWaitToLoadMore(LoadMoreContainer container) {
    }

        public void onLoadError(LoadMoreContainer container, int errorCode, String errorMessage) {

    }

    @Override
    public void onLoadFinish(LoadMoreContainer container, boolean empty, boolean hasMore) {
        // Branches are checked in order. First, when no more pages can load, the end text is
        // shown. Second, when the page and the item list are both empty, the text is blanked.
        // Third, a page smaller than five also gets the end text. For example, if more can load
        // and the page has 3 entries, the third branch shows the end text; with 10 entries the
        // text is left as it was.
        if (!activity.oneiromancyRequest.getPageInfo().canLoadMore())
            ((TextView)footerView. findViewById(R.id.load_more_footer_text_view)).setText("没有更多了");
            else if (activity.oneiromancyRequest.getPageInfo().size()==0&&activity.oneiromancyItems.size()==0)
                ((TextView)footerView.findViewById(R.id.load_more_footer_text_view )).setText("");
        else if (activity.oneiromancyRequest.getPageInfo().size()<5)
            ((TextView)footerView. findViewById(R.id.load_more_footer_text_view)).setText("没有更多了");
    }
}
