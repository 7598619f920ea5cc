/*
 * On a trash tap, copies the first open item into openPosition unless it is -1, then reports
 * openPosition, which may still be -2, to the item action listener.
 */
package com.mivazo.adapters;

import android.view.View;

class FinishedOrderTrashClickListener implements View.OnClickListener {
    final FinishedOrderAdapter owner;

    FinishedOrderTrashClickListener(FinishedOrderAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.getOpenItems().get(0) != -1)
            owner.openPosition = owner.getOpenItems().get(0);
        if (owner.onItemActionListener != null) {
            owner.onItemActionListener.onItemAction(owner.openPosition);
        }
    }

}
