package com.mivazo.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Custom web view client, this implementation ensures the sub pages under the resource which also
 * are loaded within the web view of our application, not by Android web browser.
 */
class VipWebViewClient extends WebViewClient {
    final VipWebActivity activity;

    VipWebViewClient(VipWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        boolean overriden = false;
        // Only http and https links are loaded in this web view. Returning false for other schemes
        // leaves them to the system's default handling.
        if (url.startsWith("http://") || url.startsWith("https://")) {
            view.loadUrl(url);
            overriden = true;
        }
        return overriden;
    }
}
