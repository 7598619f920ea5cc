package com.mivazo.adapters;

import com.daimajia.swipe.SwipeLayout;

/**
 * Each callback copies the first value of owner.b() into owner.openPosition unless that value is
 * -1. That value must be an Integer, since it is cast and unboxed.
 */
class OrderSwipeListener implements SwipeLayout.SwipeListener {
    final FinishedOrderAdapter owner;

    OrderSwipeListener(FinishedOrderAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void d(SwipeLayout layout) {
        if ((Integer) owner.b().get(0) != -1)
            owner.openPosition = (Integer) owner.b().get(0);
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
    public void c(SwipeLayout layout) {
        if ((Integer) owner.b().get(0) != -1)
            owner.openPosition = (Integer) owner.b().get(0);
    }

    @Override
    public void b(SwipeLayout layout) {
        if ((Integer) owner.b().get(0) != -1) {
            owner.openPosition = (Integer) owner.b().get(0);
        }

    }

    @Override
    public void a(SwipeLayout layout) {
        if ((Integer) owner.b().get(0) != -1) {
            owner.openPosition = (Integer) owner.b().get(0);
        } else {
            // openPosition starts at -2, so owner.a() runs here only after some value has been
            // recorded.
            if (owner.openPosition != -2)
                owner.a();
        }
    }
}
