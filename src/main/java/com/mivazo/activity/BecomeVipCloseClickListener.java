/*
 * Close button for the VIP purchase screen; a click only finishes BecomeVipActivity, with no
 * request and no saved state.
 */
package com.mivazo.activity;

import android.view.View;

class BecomeVipCloseClickListener implements View.OnClickListener {
    final BecomeVipActivity activity;

    BecomeVipCloseClickListener(BecomeVipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
