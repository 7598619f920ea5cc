/*
 * When the second tab is clicked, switches the pager in WishMineActivity to its second page, index
 * 1.
 */
package com.mivazo.activity;

import android.view.View;

class WishMineSecondTabClickListener implements View.OnClickListener {
    final WishMineActivity activity;

    WishMineSecondTabClickListener(WishMineActivity wishMineActivity) {
        this.activity = wishMineActivity;
    }

    @Override
    public void onClick(View view) {
        activity.basePager.setCurrentItem(1);
    }
}
