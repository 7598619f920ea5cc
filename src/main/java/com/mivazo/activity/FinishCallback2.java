package com.mivazo.activity;

import com.mivazo.util.ConfirmDialogs;

class FinishCallback2 implements ConfirmDialogs.ConfirmCallback {
    final IssueTopicActivity activity;

    FinishCallback2(IssueTopicActivity issuetopicactivity) {
        activity = issuetopicactivity;
    }

    @Override
    public void onConfirm() {
        // Confirming leaves the screen without publishing the topic.
        activity.finish();
    }
}
