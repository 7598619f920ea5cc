/*
 * Finishes the AddWishInfo screen on click, discarding whatever was typed without sending a
 * request.
 */
package com.mivazo.activity;

import android.view.View;

class AddWishCloseClickListener implements View.OnClickListener {

    final AddWishInfo activity;

    AddWishCloseClickListener(AddWishInfo activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
