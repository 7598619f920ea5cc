/*
 * Routes the item page's top bar actions. Back closes the page only when pageClosing is set, share
 * opens the popup, like starts the share task, and font and review do nothing.
 */
package com.mivazo.activity;

import android.content.Intent;

import com.mivazo.customviews.BaseNormalTopBar;

/**
 * Top menu item click callback.
 */

class WelfareItemTopBarListener implements BaseNormalTopBar.NormalTopBarListener {
    final WelfareItemActivity activity;

    WelfareItemTopBarListener(WelfareItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackClick() {
        // While pageClosing is false, back has no effect.
        if (activity.webView != null && activity.pageClosing) {
            // When scene is 1, CctvMainActivity is started before this page finishes.
            if (activity.scene == 1) {
                Intent i = new Intent(activity.getApplicationContext(), CctvMainActivity.class);
                activity.startActivity(i);
            }
            activity.finish();
            activity.webView.stopLoading();
        }
    }

    @Override
    public void onFontClick() {

    }

    @Override
    public void onReviewClick() {

    }

    @Override
    public void onShareClick() {
        activity.showSharePopup();
    }

    @Override
    public void onLikeClick() {
        activity.startShareTask();
    }
}
