/*
 * Opens HotHeadActivity when the header avatar is clicked, passing the activity's uid as the "id"
 * extra. It reaches the activity through WishListDataCallback, which sets this listener on the
 * avatar.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.view.View;

class WishListHeadClickListener implements View.OnClickListener {

    final WishListDataCallback listener;

    WishListHeadClickListener(WishListDataCallback wishListDataCallback) {
        listener = wishListDataCallback;
    }

    @Override
    public void onClick(View v) {
        final Intent intent = new Intent(listener.activity.getApplicationContext(),
                HotHeadActivity.class);
        intent.putExtra("id", listener.activity.uid);
        listener.activity.startActivity(intent);
    }
}
