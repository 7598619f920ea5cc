package com.mivazo.activity;

import android.view.View;

/**
 * Closes the VIP screen with no further action.
 */
class CloseClickListener3 implements View.OnClickListener {
    final BecomeVipActivity activity;

    CloseClickListener3(BecomeVipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
