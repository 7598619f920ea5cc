/*
 * Top-bar back handler that closes the activity directly, without the level-by-level stepping that
 * onBackPressed does.
 */
package com.mivazo.address;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    private final AddressChooseActivity activity;

    BackClickListener(AddressChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
