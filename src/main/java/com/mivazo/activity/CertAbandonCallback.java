/*
 * Confirm-dialog callback that closes the certification screen, reached through its parent skip
 * listener, once the user confirms.
 */
package com.mivazo.activity;

import com.mivazo.util.ConfirmDialogs;

class CertAbandonCallback implements ConfirmDialogs.ConfirmCallback {

    final CertSkipClickListener parent;

    CertAbandonCallback(CertSkipClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onConfirm() {
        parent.activity.finish();
    }
}
