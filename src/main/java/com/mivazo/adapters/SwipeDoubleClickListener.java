/*
 * Double-click handler attached to each MyOrderListAdapter row; it keeps the adapter but takes no
 * action.
 */
package com.mivazo.adapters;

import com.daimajia.swipe.SwipeLayout;

class SwipeDoubleClickListener implements SwipeLayout.DoubleClickListener {
    final MyOrderListAdapter adapter;

    SwipeDoubleClickListener(MyOrderListAdapter myOrderListAdapter) {
        adapter = myOrderListAdapter;
    }

    @Override
    public void onDoubleClick(SwipeLayout swipeLayout, boolean flag) {
        // double clicks are ignored
    }
}
