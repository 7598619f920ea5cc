/*
 * Stores the swiped row's position in activity.unreadCount and opens the delete dialog. The block
 * listener later removes the entry at that index.
 */
package com.mivazo.activity;

import com.mivazo.adapters.MessageListAdapter;

class PrivateMessageItemSelectCallback implements MessageListAdapter.RemoveListener {

    final PrivateMessageActivity activity;

    PrivateMessageItemSelectCallback(PrivateMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemRemoved(int position) {
        activity.unreadCount = position;
        activity.showDeleteDialog();
    }
}
