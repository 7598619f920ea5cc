/*
 * On every global layout pass, feeds the scroll view's current Y offset to activity.onScrolled,
 * even when no scroll happened.
 */
package com.mivazo.activity;

import android.view.ViewTreeObserver;

class PlayDetlScrollLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final PlayDetlOneActivity activity;

    PlayDetlScrollLayoutListener(PlayDetlOneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        activity.onScrolled(activity.scrollView.getScrollY());
    }
}
