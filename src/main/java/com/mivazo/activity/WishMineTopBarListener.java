/*
 * Handles the top bar of WishMineActivity. Back resets the static page counters and closes the
 * screen. The second right button opens MyWishRelease, and the first does nothing.
 */
package com.mivazo.activity;

import android.content.Intent;

import com.mivazo.customviews.BaseTopBar;

class WishMineTopBarListener implements BaseTopBar.TopBarListener {
    final WishMineActivity activity;

    WishMineTopBarListener(WishMineActivity wishMineActivity) {
        this.activity = wishMineActivity;
    }

    @Override
    public void onBackClick() {
        // cusPage and myPage are static, so they outlive this activity instance. Zeroing them
        // means the next instance starts counting pages from 0.
        WishMineActivity.cusPage = 0;
        WishMineActivity.myPage = 0;
        activity.finish();
    }

    @Override
    public void onRightOneClick() {

    }

    @Override
    public void onRightTwoClick() {
        Intent intent = new Intent(activity.getApplicationContext(), MyWishRelease.class);
        activity.startActivity(intent);
    }
}
