/*
 * Supplies a ConfirmDialogs cancel callback whose onCancel does nothing. It keeps a reference to
 * the fragment's extend-menu handler.
 */
package com.mivazo.ease.widget;

import com.mivazo.util.ConfirmDialogs;

class NoopGuideCancelListener implements ConfirmDialogs.CancelCallback {
    final EaseChatFragment.ExtendMenuItemHandler owner;

    NoopGuideCancelListener(EaseChatFragment.ExtendMenuItemHandler extendmenuitemhandler) {
        this.owner = extendmenuitemhandler;
    }

    @Override
    public void onCancel() {
    }
}
