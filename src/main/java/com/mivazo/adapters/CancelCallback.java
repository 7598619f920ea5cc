/*
 * Cancel handler for the profile prompt that SignUpClickListener shows; onCancel is empty, so
 * cancelling starts nothing.
 */
package com.mivazo.adapters;

import com.mivazo.util.ConfirmDialogs;

class CancelCallback implements ConfirmDialogs.CancelCallback {
    final SignUpClickListener parent;
    CancelCallback(SignUpClickListener parent) {
        this.parent = parent;
    }
    @Override public void onCancel() { }
}
