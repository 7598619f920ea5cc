/*
 * Shows the activity's progress bar while a WebView page loads and hides it once loading reports
 * 100.
 */
package com.mivazo.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class AboutMeWebChromeClient extends WebChromeClient {
    final AboutMeActivity activity;

    AboutMeWebChromeClient(AboutMeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Only a progress of exactly 100 hides the bar; any lower value, including 0 at the start
        // of a load, shows it again.
        if (newProgress == 100) {
            activity.progressBar.setVisibility(View.GONE);
        } else {
            activity.progressBar.setVisibility(View.VISIBLE);
        }
    }
}
