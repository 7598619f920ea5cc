/*
 * Confirm button for the single-button dialog that OrderDetFinishResponseCallback shows when
 * viewerState is 2 and orderState is 3.
 */
package com.mivazo.activity;

import android.app.Activity;
import android.content.Intent;

import com.mivazo.util.ConfirmDialogs;

class OrderDetFaceTalkConfirmCallback implements ConfirmDialogs.ConfirmCallback {

    final OrderDetFinishResponseCallback finishCallbackOwner;

    OrderDetFaceTalkConfirmCallback(OrderDetFinishResponseCallback finishCallback) {
        this.finishCallbackOwner = finishCallback;
    }

    @Override
    public void onConfirm() {
        Intent intent = new Intent();
        // It reaches the activity through the owning callback's field, returns RESULT_OK with an
        // empty intent and then finishes.
        finishCallbackOwner.orderDetActivity.setResult(Activity.RESULT_OK, intent);
        finishCallbackOwner.orderDetActivity.finish();
    }
}
