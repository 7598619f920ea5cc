/*
 * Opens WishCusInfoActivity for a clicked recommended item, using the String tag that
 * WishListDataCallback stored on the item as the "objectId" extra.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.view.View;

class WishListRecommendClickListener implements View.OnClickListener {
    final WishListDataCallback listener;

    WishListRecommendClickListener(WishListDataCallback wishListDataCallback) {
        listener = wishListDataCallback;
    }

    @Override
    public void onClick(View v) {
        final Intent intent = new Intent();
        intent.setClass(listener.activity.getApplicationContext(),
                WishCusInfoActivity.class);
        intent.putExtra("objectId", (String) v.getTag());
        // If a WishCusInfoActivity is already in the task, FLAG_ACTIVITY_CLEAR_TOP closes the
        // activities above it rather than stacking another copy on them.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        listener.activity.startActivity(intent);
    }
}
