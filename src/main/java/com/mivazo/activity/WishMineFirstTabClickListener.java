/*
 * When the first tab is clicked, switches the pager in WishMineActivity to its first page, index
 * 0.
 */
package com.mivazo.activity;

import android.view.View;

class WishMineFirstTabClickListener implements View.OnClickListener {
    final WishMineActivity activity;

    WishMineFirstTabClickListener(WishMineActivity wishMineActivity) {
        this.activity = wishMineActivity;
    }

    @Override
    public void onClick(View view) {
        activity.basePager.setCurrentItem(0);
    }
}
