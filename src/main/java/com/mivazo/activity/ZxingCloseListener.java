/*
 * Click handler that finishes ZxingActivity whichever view is tapped, closing that screen.
 */
package com.mivazo.activity;

import android.view.View;

class ZxingCloseListener implements View.OnClickListener {
    final ZxingActivity activity;

    ZxingCloseListener(ZxingActivity zxingActivity) {
        activity = zxingActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();

    }
}
