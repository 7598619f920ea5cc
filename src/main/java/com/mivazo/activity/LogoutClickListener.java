/*
 * Starts the IM logout on click; LogoutCallback carries out the server logout and the local
 * cleanup once it succeeds.
 */
package com.mivazo.activity;

import android.view.View;

import com.mivazo.chat.SessionManager;

class LogoutClickListener implements View.OnClickListener {
    final HaveLoginActivity activity;

    LogoutClickListener(HaveLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SessionManager.getInstance().logout(false, new LogoutCallback(this));
    }
}
