/*
 * Click listener that finishes CommentsInformationActivity and does nothing else.
 */
package com.mivazo.activity;

import android.view.View;

class CommentsInfoCloseListener implements View.OnClickListener {
    final CommentsInformationActivity activity;

    CommentsInfoCloseListener(CommentsInformationActivity commentsInformationActivity) {
        activity = commentsInformationActivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
