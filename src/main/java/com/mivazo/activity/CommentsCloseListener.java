/*
 * Click listener that finishes CommentsActivity and does nothing else.
 */
package com.mivazo.activity;

import android.view.View;

class CommentsCloseListener implements View.OnClickListener {
    final CommentsActivity activity;

    CommentsCloseListener(CommentsActivity commentsActivity) {
        activity = commentsActivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
