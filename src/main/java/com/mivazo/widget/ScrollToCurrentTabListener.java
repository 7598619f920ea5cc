/*
 * One-shot layout listener: it unregisters itself, copies the pager's current item into the
 * strip's currentPosition and scrolls the strip to that tab with offset 0.
 */
package com.mivazo.widget;

import android.view.ViewTreeObserver;

class ScrollToCurrentTabListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final PagerSlidingTabStrip strip;

    ScrollToCurrentTabListener(PagerSlidingTabStrip strip) {
        this.strip = strip;
    }

    @Override
    public void onGlobalLayout() {
        strip.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        strip.currentPosition = strip.pager.getCurrentItem();
        strip.scrollToChild(strip.currentPosition, 0);
    }
}
