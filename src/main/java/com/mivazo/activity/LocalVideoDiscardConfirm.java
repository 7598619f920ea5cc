/*
 * Finishes the local video screen once discarding is confirmed, reaching it through the listener
 * that opened the dialog.
 */
package com.mivazo.activity;

class LocalVideoDiscardConfirm implements com.mivazo.util.ConfirmDialogs.ConfirmCallback {
    final LocalVideoDiscardListener owner;

    LocalVideoDiscardConfirm(LocalVideoDiscardListener localvideodiscardlistener) {
        owner = localvideodiscardlistener;
    }

    @Override
    public void onConfirm() {
        owner.activity.finish();
    }
}
