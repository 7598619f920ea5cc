/*
 * Handles a remove request from the message list adapter by recording the position on
 * OrderFragment, then showing its delete dialog.
 */
package com.mivazo.fragments;

import com.mivazo.adapters.MessageListAdapter;

class OrderTabSelectListener implements MessageListAdapter.RemoveListener {
    final OrderFragment orderFragment;

    OrderTabSelectListener(OrderFragment orderFragment) {
        this.orderFragment = orderFragment;
    }

    @Override
    public void onItemRemoved(int position) {
        this.orderFragment.selectedPosition = position;
        this.orderFragment.showDeleteDialog();
    }
}
