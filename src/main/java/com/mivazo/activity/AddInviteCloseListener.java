/*
 * Click handler that closes the owning AddInviteActivity by finishing it, whichever view was
 * tapped.
 */
package com.mivazo.activity;

import android.view.View;

class AddInviteCloseListener implements View.OnClickListener {
    final AddInviteActivity activity;

    AddInviteCloseListener(AddInviteActivity addInviteActivity) {
        activity = addInviteActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
