/*
 * Tracks which row of a MessageListAdapter is swiped open by copying the first open position into
 * owner.selectedPosition on each open or close step. getOpenItems().get(0) yields -1 when nothing
 * is open, and that value is never stored. ConversationClickListener later reads the recorded
 * position.
 */
package com.mivazo.adapters;

import com.daimajia.swipe.SwipeLayout;

class SwipeStateListener implements SwipeLayout.SwipeListener {

    final MessageListAdapter owner;

    SwipeStateListener(MessageListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClose(SwipeLayout layout) {
        // First open item of the owner, checked again after the close.
        int position = owner.getOpenItems().get(0);
        // -1: 没有打开的条目
        if (position == -1) {
            // With nothing open, everything is closed only once some row has been recorded; the
            // initial -2 skips it.
            if (owner.selectedPosition != -2) {
                owner.closeAllItems();
            }
        } else {
            // Another row is still open, so its position becomes the selection.
            owner.selectedPosition = position;
        }
    }

    @Override
    public void onUpdate(SwipeLayout layout, int pendingCloseBottom, int openMode) {

    }

    @Override
    public void onStartOpen(SwipeLayout layout) {
        // Recording on start as well as on completion keeps the selection current even if the
        // swipe is interrupted.
        int position = owner.getOpenItems().get(0);
        if (position != -1) {
            owner.selectedPosition = position;
        }
    }

    @Override
    public void onOpen(SwipeLayout layout) {
        int position = owner.getOpenItems().get(0);
        if (position != -1) {
            owner.selectedPosition = position;
        }
    }

    @Override
    public void onStartClose(SwipeLayout layout) {
        int position = owner.getOpenItems().get(0);
        if (position != -1) {
            owner.selectedPosition = position;
        }
    }

    @Override
    public void onHandRelease(SwipeLayout layout, float pendingCloseLeftDis, float pendingOpenLeftDis) {

    }
}
