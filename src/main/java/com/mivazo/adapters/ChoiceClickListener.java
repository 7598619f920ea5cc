/*
 * Handles a tap for a MessageListAdapter: if its first open item is not -1, that index becomes the
 * adapter's selectedPosition, and the removal listener, when set, receives selectedPosition.
 */
package com.mivazo.adapters;

import android.view.View;

class ChoiceClickListener implements View.OnClickListener {
    final MessageListAdapter owner;

    ChoiceClickListener(MessageListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (owner.getOpenItems().get(0) != -1) {
            owner.selectedPosition = owner.getOpenItems().get(0);
        }
        if (owner.removeListener != null) {
            owner.removeListener.onItemRemoved(owner.selectedPosition);
        }
    }
}
