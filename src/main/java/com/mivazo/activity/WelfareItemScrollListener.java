package com.mivazo.activity;

import com.mivazo.widget.MyWebView;

/**
 * Scroller listener of the web view, controls the pull to refresh mode.
 * For pull to refresh mode, the web page scroller must be at the top part.
 */

class WelfareItemScrollListener implements MyWebView.OnScrollListener {
    final WelfareItemActivity activity;

    WelfareItemScrollListener(WelfareItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        // loadFirst is true only while the page sits exactly at the top. WelfareItemPtrHandler
        // reads it to permit refresh.
        if (t == 0) {
            activity.loadFirst = true;
        } else {
            activity.loadFirst = false;
        }
    }
}
