/*
 * Sets the text of RadioActivity's list footer as the load-more container changes state, using the
 * page info of the shared listRequest. The waiting and error states leave the footer untouched.
 */
package com.mivazo.activity;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreUIHandler;

class RadioLoadMoreUiHandler implements LoadMoreUIHandler {

    private final RadioActivity radioActivity;

    RadioLoadMoreUiHandler(RadioActivity radioActivity) {
        this.radioActivity = radioActivity;
    }

    @Override
    public void onLoading(LoadMoreContainer container) {
        // The loading text is shown only once some rows exist, so an empty list gets no footer
        // text during its first load.
        if (radioActivity.listRequest.getPageInfo().size() != 0) {
            radioActivity.footerText.setText("加载中...");
        }
    }

    @Override
    public void onWaitToLoadMore(LoadMoreContainer container) {
    }

    @Override
    public void onLoadFinish(LoadMoreContainer container, boolean empty, boolean hasMore) {
        // The loading text set here stays only when more pages exist and at least 5 rows are held.
        // Every other case below overwrites it.
        radioActivity.footerText.setText("加载中...");
        // For example, 3 rows with more pages available reach the size-under-5 branch and still
        // show the end-of-list text. With 0 rows the footer is cleared whatever canLoadMore says.
        if (!radioActivity.listRequest.getPageInfo().canLoadMore() && radioActivity.listRequest.getPageInfo().size() != 0) {
            radioActivity.footerText.setText("没有更多了");
        } else if (radioActivity.listRequest.getPageInfo().size() == 0) {
            radioActivity.footerText.setText("");
        } else if (radioActivity.listRequest.getPageInfo().size() < 5) {
            radioActivity.footerText.setText("没有更多了");
        }
    }

        public void onLoadError(LoadMoreContainer container, int errorCode, String errorMessage) {
    }
}
