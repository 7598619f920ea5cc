/*
 * Click handler that closes the interview message list by finishing its activity.
 */
package com.mivazo.activity;

import android.view.View;

class InterviewMessageBackListener implements View.OnClickListener {
    final InterviewMessageActivtiy activity;

    InterviewMessageBackListener(InterviewMessageActivtiy activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
