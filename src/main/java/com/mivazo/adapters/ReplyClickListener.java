/*
 * Forwards a reply tap on a CommentAdapter row to the adapter's listener with the row's position;
 * it does nothing when no listener is set.
 */
package com.mivazo.adapters;

import android.view.View;

class ReplyClickListener implements View.OnClickListener {
    final CommentAdapter adapter;
    final int position;

    ReplyClickListener(CommentAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onCommentAction(position);
        }
    }
}
