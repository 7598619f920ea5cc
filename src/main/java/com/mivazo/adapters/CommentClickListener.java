/*
 * Reports a tap on a whole comment to the adapter's reply listener. It passes the row position,
 * the comment's id and user, and 1000 as the final argument; a null listener makes the tap do
 * nothing.
 */
package com.mivazo.adapters;

import android.view.View;

class CommentClickListener implements View.OnClickListener {
    final DynamicReplyAdapter owner;
    final int position;

    CommentClickListener(DynamicReplyAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (owner.listener != null) {
            owner.listener.onReplyClick(position, owner.items.get(position).getId(),
                    owner.items.get(position).getUser(),
                    1000);
        }
    }
}
