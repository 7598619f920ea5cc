/*
 * Ends the pull-to-refresh once loading passes 90 percent. At 100 percent it sets pageClosing,
 * which WelfareItemTopBarListener needs before back closes the page.
 */
package com.mivazo.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Chrome client of web view. Controls progresses.
 */

class WelfareItemChromeClient extends WebChromeClient {
    final WelfareItemActivity activity;

    WelfareItemChromeClient(WelfareItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (newProgress > 90) {
            activity.refreshLayout.refreshComplete();
            if (newProgress == 100) {
                activity.pageClosing = true;
            }
        }
    }
}
