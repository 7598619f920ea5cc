/*
 * Asks for confirmation before leaving the topic editor. DiscardConfirmCallback finishes the
 * activity only if the user confirms.
 */
package com.mivazo.activity;

import android.view.View;

import com.mivazo.util.ConfirmDialogs;

class DiscardClickListener implements android.view.View.OnClickListener {
    final IssueTopicActivity activity;

    DiscardClickListener(IssueTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v1) {
        // Passing this lets the callback reach the activity through its owner field.
        ConfirmDialogs.showConfirmDialog(activity, "温馨提示", "是否放弃操作", new DiscardConfirmCallback(this));
    }
}
