package com.mivazo.activity;

import android.view.View;

class FinishClickListener3 implements android.view.View.OnClickListener {
    final InviteFirstActivity activity;

    FinishClickListener3(InviteFirstActivity activity1) {
        activity = activity1;
    }

    @Override
    public void onClick(View view) {
        // Closes the invite screen without keeping anything entered.
        activity.finish();
    }
}
