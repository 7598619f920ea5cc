/*
 * Close button of RolePlayersActivity. It finishes the activity directly, without a result or
 * confirmation.
 */
package com.mivazo.activity;

import android.view.View;

class RolePlayersCloseClickListener implements View.OnClickListener {

    final RolePlayersActivity activity;

    RolePlayersCloseClickListener(RolePlayersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
