/*
 * Sets the load-more footer text for AppRaiseActivity after each page load. Only onLoadFinish
 * acts, and it reads the request's page info and the activity's items instead of the empty and
 * more flags it is given.
 */
package com.mivazo.activity;

import android.view.View;
import android.widget.TextView;

import com.mivazo.R;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreUIHandler;

class AppRaiseLoadMoreUiHandler implements LoadMoreUIHandler {
    final AppRaiseActivity activity;
    final View footerView;

    AppRaiseLoadMoreUiHandler(AppRaiseActivity activity,View footerView) {
        this.activity = activity;
        this.footerView = footerView;
    }

    @Override
    public void onLoading(LoadMoreContainer container) {
    }

    /**
     * Branches are tried in order and the first match wins. With no more pages and a non-empty
     * last page, the no-more text is shown. With an empty page and no items, the empty-data text
     * is shown. Otherwise a page smaller than five, for example 3 rows, shows no-more. A page of 0
     * rows with items already loaded also falls through to that last branch.
     */
    @Override
    public void onLoadFinish(LoadMoreContainer container, boolean empty, boolean more) {
        //按本页返回条数更新底部提示文字
        if (!activity.request.getPageInfo().canLoadMore() && activity.request.getPageInfo().size() != 0) {
            ((TextView) footerView.findViewById(R.id.load_more_footer_text_view)).setText("没有更多了");
        } else if (activity.request.getPageInfo().size() == 0 && activity.items.size() == 0) {
            ((TextView) footerView.findViewById(R.id.load_more_footer_text_view)).setText("数据为空");
        } else if (activity.request.getPageInfo().size() < 5) {
            ((TextView) footerView.findViewById(R.id.load_more_footer_text_view)).setText("没有更多了");
        }
    }

    @Override
    public void onWaitToLoadMore(LoadMoreContainer container) {

    }

        public void onLoadError(LoadMoreContainer container, int errorCode, String errorMessage) {
    }
}
