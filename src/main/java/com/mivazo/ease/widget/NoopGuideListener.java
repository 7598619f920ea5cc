/*
 * Another ConfirmDialogs cancel callback with an empty onCancel, holding the extend-menu handler
 * it was created with.
 */
package com.mivazo.ease.widget;

import com.mivazo.util.ConfirmDialogs;

class NoopGuideListener implements ConfirmDialogs.CancelCallback {

    final EaseChatFragment.ExtendMenuItemHandler owner;

    NoopGuideListener(EaseChatFragment.ExtendMenuItemHandler extendmenuitemhandler) {
        this.owner = extendmenuitemhandler;
    }

    @Override
    public void onCancel() {
    }
}
