/*
 * Asks for confirmation before leaving the local video screen. The LocalVideoDiscardConfirm it
 * passes finishes the activity only on confirm.
 */
package com.mivazo.activity;

import android.view.View;

import com.mivazo.util.ConfirmDialogs;

class LocalVideoDiscardListener implements android.view.View.OnClickListener {
    final LocalVideoActivity activity;

    LocalVideoDiscardListener(LocalVideoActivity localvideoactivity) {
        activity = localvideoactivity;
    }

    @Override
    public void onClick(View v) {
        // Passing this gives the callback access to the activity through its owner field.
        ConfirmDialogs.showConfirmDialog(activity, "\u6E29\u99A8\u63D0\u793A", "\u662F\u5426\u653E\u5F03\u64CD\u4F5C", new LocalVideoDiscardConfirm(this));
    }
}
