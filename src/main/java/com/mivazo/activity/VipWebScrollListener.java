package com.mivazo.activity;

import android.view.View;

import com.mivazo.widget.MyWebView;

/**
 * Manage the hand layout display with scrolling of web page.
 * Once the page is scrolled past the layout's height the layout is hidden,
 * and it is shown again when the page is scrolled back near the top.
 */
class VipWebScrollListener implements MyWebView.OnScrollListener {
    final VipWebActivity activity;

    VipWebScrollListener(VipWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        int webHight = activity.handLayout.getHeight();
        // Hides only once the top offset passes the full layout height. The visibility check stops
        // repeated scroll events from setting it again.
        if (t > webHight && activity.handLayout.getVisibility() == View.VISIBLE) {
            activity.handLayout.setVisibility(View.GONE);
        } else if (webHight - t > 0 && webHight - t > 100 && activity.handLayout.getVisibility() == View.GONE) {
            activity.handLayout.setVisibility(View.VISIBLE);
        }
    }
}
