/*
 * Click handler that closes the InviteFirstActivity by calling finish and changes no other state.
 */
package com.mivazo.activity;

import android.view.View;

class InviteFirstFinishClickListener implements android.view.View.OnClickListener {
    final InviteFirstActivity activity;

    InviteFirstFinishClickListener(InviteFirstActivity activity1) {
        activity = activity1;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
