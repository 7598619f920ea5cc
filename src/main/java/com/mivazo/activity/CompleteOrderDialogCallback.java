/*
 * Confirm handler for the completion dialog. Through the owning callback, it finishes the order
 * detail screen with result code -1, the value of Activity.RESULT_OK.
 */
package com.mivazo.activity;

import android.content.Intent;

import com.mivazo.util.ConfirmDialogs;

class CompleteOrderDialogCallback implements ConfirmDialogs.ConfirmCallback{
    final CompleteOrderCallback owner;
    CompleteOrderDialogCallback(CompleteOrderCallback own){owner=own;}
    @Override
    public void onConfirm() {
        Intent intent = new Intent();
        owner.activity.setResult(-1, intent);
        owner.activity.finish();
    }
}
