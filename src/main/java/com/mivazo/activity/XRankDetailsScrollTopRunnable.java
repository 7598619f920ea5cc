/*
 * Scrolls the rank detail's play_scrollview back to its top. XRankDetailsLoadCallback posts it
 * after filling the content, so it runs once the view's queue reaches it.
 */
package com.mivazo.activity;

import com.mivazo.R;

class XRankDetailsScrollTopRunnable implements Runnable {
    final XRankDetailsLoadCallback loadCallback;

    XRankDetailsScrollTopRunnable(XRankDetailsLoadCallback xRankDetailsLoadCallback) {
        this.loadCallback = xRankDetailsLoadCallback;
    }

    @Override
    public void run() {
        loadCallback.activity.findViewById(R.id.play_scrollview).scrollTo(0, 0);
    }
}
