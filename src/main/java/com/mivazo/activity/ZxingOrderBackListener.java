/*
 * Back handler that finishes ZxingOrderActivity on any tap, taking it off the back stack.
 */
package com.mivazo.activity;

import android.view.View;

class ZxingOrderBackListener implements View.OnClickListener {
    final ZxingOrderActivity activity;

    ZxingOrderBackListener(ZxingOrderActivity zxingOrderActivity) {
        activity = zxingOrderActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();

    }
}
