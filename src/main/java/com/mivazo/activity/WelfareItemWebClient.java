/*
 * Blocks every in-page navigation by returning true. The attempted URL only toggles pageClosing:
 * the 'begin' URL clears it and the 'end' URL sets it.
 */
package com.mivazo.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Web view client, handles url requests.
 */

class WelfareItemWebClient extends WebViewClient {
    final WelfareItemActivity activity;

    WelfareItemWebClient(WelfareItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String s) {
        if (s.equals(activity.extraTitle)) {
            activity.pageClosing = false;
        } else if (s.equals(activity.extraText)) {
            activity.pageClosing = true;
        }
        return true;
    }
}
