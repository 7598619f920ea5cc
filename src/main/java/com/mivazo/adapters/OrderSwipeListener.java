package com.mivazo.adapters;

import com.daimajia.swipe.SwipeLayout;

/**
 * Each callback copies the first value of owner.getOpenItems() into owner.openPosition unless that value is
 * -1. That value must be an Integer, since it is cast and unboxed.
 */
class OrderSwipeListener implements SwipeLayout.SwipeListener {
    final FinishedOrderAdapter owner;

    OrderSwipeListener(FinishedOrderAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onStartClose(SwipeLayout layout) {
        if (owner.getOpenItems().get(0) != -1)
            owner.openPosition = owner.getOpenItems().get(0);
    }

    @Override
    public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {

        // you are swiping.
    }

    @Override
    public void onHandRelease(SwipeLayout layout, float xvel,
                  float yvel) {
        // when user's hand released.
    }

    @Override
    public void onOpen(SwipeLayout layout) {
        if (owner.getOpenItems().get(0) != -1)
            owner.openPosition = owner.getOpenItems().get(0);
    }

    @Override
    public void onStartOpen(SwipeLayout layout) {
        if (owner.getOpenItems().get(0) != -1) {
            owner.openPosition = owner.getOpenItems().get(0);
        }

    }

    @Override
    public void onClose(SwipeLayout layout) {
        if (owner.getOpenItems().get(0) != -1) {
            owner.openPosition = owner.getOpenItems().get(0);
        } else {
            // openPosition starts at -2, so owner.closeAllItems() runs here only after some value has been
            // recorded.
            if (owner.openPosition != -2)
                owner.closeAllItems();
        }
    }
}
