/*
 * Click listener that hides CommentsActivity's emoji layout when it is showing; if the layout is
 * already invisible or gone, the click does nothing.
 */
package com.mivazo.activity;

import android.view.View;

class CommentsHideBoxClickListener implements View.OnClickListener {
    final CommentsActivity activity;

    CommentsHideBoxClickListener(CommentsActivity commentsActivity) {
        activity = commentsActivity;
    }

    @Override
    public void onClick(View view) {
        if (activity.emojiLayout.getVisibility() == View.VISIBLE) {
            activity.emojiLayout.setVisibility(View.GONE);
        }
    }
}
