/*
 * Click listener that hides CommentsInformationActivity's emoji layout when it is visible and
 * leaves it unchanged when it is invisible or gone.
 */
package com.mivazo.activity;

import android.view.View;

class CommentsInfoHideBoxClickListener implements View.OnClickListener {
    final CommentsInformationActivity activity;

    CommentsInfoHideBoxClickListener(CommentsInformationActivity commentsInformationActivity) {
        activity = commentsInformationActivity;
    }

    @Override
    public void onClick(View view) {
        if (activity.emojiLayout.getVisibility() == View.VISIBLE) {
            activity.emojiLayout.setVisibility(View.GONE);

        }
    }
}
