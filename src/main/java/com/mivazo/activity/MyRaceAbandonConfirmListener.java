/*
 * Confirm callback for the abandon dialog; it reaches the race activity through its owning click
 * listener and finishes it.
 */
package com.mivazo.activity;

import com.mivazo.util.ConfirmDialogs;

class MyRaceAbandonConfirmListener implements ConfirmDialogs.ConfirmCallback {
    final MyRaceAbandonClickListener owner;

    MyRaceAbandonConfirmListener(MyRaceAbandonClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
        owner.activity.finish();
    }
}
