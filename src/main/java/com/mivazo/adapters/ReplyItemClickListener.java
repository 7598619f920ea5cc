/*
 * Handles taps in a comment row's nested reply list. The last entry toggles the expanded state
 * instead of reporting a reply.
 */
package com.mivazo.adapters;

import android.view.View;
import android.widget.AdapterView;

class ReplyItemClickListener implements AdapterView.OnItemClickListener {
    final DynamicReplyAdapter owner;
    final int position;

    ReplyItemClickListener(DynamicReplyAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
        // With 4 entries, indices 0 to 2 report that reply to the listener and index 3 toggles.
        if (index != parent.getCount() - 1) {
            if (owner.listener != null) {
                owner.listener.onReplyClick(this.position, owner.items.get(this.position).getReplys().get(index).getId(),
                        owner.items.get(this.position).getReplys().get(index).getUser(),
                        index);
            }
        } else {// 显示更多回复
            // remove returns false when the item was not expanded, and that case adds it, so each
            // tap flips the state.
            if (!owner.expandedItems.remove(owner.items.get(this.position))) {
                owner.expandedItems.add(owner.items.get(this.position));
            }
            owner.notifyDataSetChanged();
        }
    }
}
