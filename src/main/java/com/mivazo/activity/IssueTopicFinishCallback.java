/*
 * Runs when the user confirms a ConfirmDialogs prompt on the topic-posting screen, and closes that
 * screen.
 */
package com.mivazo.activity;

import com.mivazo.util.ConfirmDialogs;

class IssueTopicFinishCallback implements ConfirmDialogs.ConfirmCallback {
    final IssueTopicActivity activity;

    IssueTopicFinishCallback(IssueTopicActivity issuetopicactivity) {
        activity = issuetopicactivity;
    }

    @Override
    public void onConfirm() {
        // Confirming leaves the screen without publishing the topic.
        activity.finish();
    }
}
