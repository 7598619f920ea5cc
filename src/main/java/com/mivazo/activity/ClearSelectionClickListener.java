/*
 * Clicking resets the issue activity's topicId to 0 and swaps the backgrounds of its shareAllImage
 * and shareSelectImage views; the listener keeps no state except the activity reference.
 */
package com.mivazo.activity;

import android.view.View;

import com.mivazo.R;

class ClearSelectionClickListener implements android.view.View.OnClickListener {
    final IssueTopicActivity activity;

    ClearSelectionClickListener(IssueTopicActivity issuetopicactivity) {
        activity = issuetopicactivity;
    }

    @Override
    public void onClick(View view) {
        activity.shareAllImage.setBackgroundResource(R.drawable.mivazo_pd_ls);
        activity.shareSelectImage.setBackgroundResource(R.drawable.mivazo_pd_hs);
        activity.topicId = 0;
    }
}
