/*
 * A cancel callback for MineFragment's confirm dialogs whose onCancel takes no action.
 */
package com.mivazo.fragments;

import com.mivazo.util.ConfirmDialogs;

class EmptyDialogCallback implements ConfirmDialogs.CancelCallback {
    final MineFragment mineFragment;

    EmptyDialogCallback(MineFragment mineFragment) {
        this.mineFragment = mineFragment;
    }

    @Override
    public void onCancel() {
    }
}
