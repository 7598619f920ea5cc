/*
 * On click, logs in again with the saved password when one is stored. Otherwise it opens
 * LoginActivity on tab 1 in a fresh task and finishes this screen.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.view.View;

import com.mivazo.util.PrefsHelper;

class HaveLoginClickListener implements View.OnClickListener {
    final HaveLoginActivity activity;

    HaveLoginClickListener(HaveLoginActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!PrefsHelper.getString(activity.getApplicationContext(), "PASSWORD").equals("")) {
            activity.loginWithPassword();
        } else {
            Intent intent = new Intent(activity.getApplicationContext(), LoginActivity.class);
            intent.putExtra("tab", 1);
            // NEW_TASK together with CLEAR_TASK clears the existing task, so Back cannot return to
            // this screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
            activity.finish();
        }
    }
}
