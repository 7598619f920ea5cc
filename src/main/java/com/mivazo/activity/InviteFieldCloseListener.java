/*
 * Closes InviteFieldActivity on click.
 */
package com.mivazo.activity;

import android.view.View;

class InviteFieldCloseListener implements View.OnClickListener {
    final InviteFieldActivity activity;
    InviteFieldCloseListener(InviteFieldActivity a) { activity = a; }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
