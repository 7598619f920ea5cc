/*
 * Runs when the discard dialog is confirmed and finishes the topic editor, which it reaches
 * through the listener that opened the dialog.
 */
package com.mivazo.activity;

class DiscardConfirmCallback implements com.mivazo.util.ConfirmDialogs.ConfirmCallback {
    final DiscardClickListener owner;

    DiscardConfirmCallback(DiscardClickListener discardclicklistener) {
        owner = discardclicklistener;
    }

    @Override
    public void onConfirm() {
        owner.activity.finish();
    }
}
