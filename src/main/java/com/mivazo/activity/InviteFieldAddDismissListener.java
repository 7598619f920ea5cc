/*
 * Dismisses InviteFieldAddActivity's failDialog on click, leaving the activity open.
 */
package com.mivazo.activity;

import android.view.View;

class InviteFieldAddDismissListener implements View.OnClickListener {
    final InviteFieldAddActivity activity;
    InviteFieldAddDismissListener(InviteFieldAddActivity a) { activity = a; }

    @Override
    public void onClick(View view) {
        activity.failDialog.dismiss();
    }
}
