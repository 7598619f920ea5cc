/*
 * Close button of the refund screen. It finishes RefunActivity directly, with no confirmation and
 * no result set.
 */
package com.mivazo.activity;

import android.view.View;

class RefundCloseClickListener implements View.OnClickListener {

    final RefunActivity refundActivity;

    RefundCloseClickListener(RefunActivity refundActivity) {
        this.refundActivity = refundActivity;
    }

    @Override
    public void onClick(View v) {
        refundActivity.finish();
    }
}
