/*
 * Forwards a tap on a comment's reply button to DynamicReplyAdapter's listener. It passes the row
 * position, the comment's id and user, and 1000 as the last argument; with no listener, nothing
 * happens.
 */
package com.mivazo.adapters;

import android.view.View;

class CommentButtonClickListener implements View.OnClickListener {
    final DynamicReplyAdapter owner;
    final int position;

    CommentButtonClickListener(DynamicReplyAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    public void onClick(View view) {
        if (owner.listener != null) {
            owner.listener.onReplyClick(position, owner.items.get(position).getId(),
                    owner.items.get(position).getUser(),
                    1000);
        }
    }
}
