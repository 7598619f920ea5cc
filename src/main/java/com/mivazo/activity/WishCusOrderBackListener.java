/*
 * Finishes WishCusOrderActivity when the view this listener is set on is clicked; it keeps the
 * activity reference only for this purpose.
 */
package com.mivazo.activity;

import android.view.View;

class WishCusOrderBackListener implements View.OnClickListener{
    final WishCusOrderActivity wishCusOrderActivity;

    WishCusOrderBackListener(
            WishCusOrderActivity wishCusOrderActivity) {
        this.wishCusOrderActivity = wishCusOrderActivity;
    }

    @Override
    public void onClick(View v) {
        wishCusOrderActivity.finish();
    }


}
