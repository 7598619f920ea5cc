/*
 * Dismisses HotHeadActivity's single dialog, then opens the VIP web page if the user is logged in
 * or the login screen if not.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.view.View;

import com.mivazo.util.AppUtils;

class VipClickListener implements View.OnClickListener {
    final HotHeadActivity activity;

    VipClickListener(HotHeadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.singleDialog.dismiss();
        if (AppUtils.isLoggedIn(activity.getApplicationContext())) {
            Intent intent = new Intent(activity.getApplicationContext(), VipWebActivity.class);
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(activity.getApplicationContext(), LoginActivity.class);
            activity.startActivity(intent);
        }
        // finish runs after either start, so HotHeadActivity is not kept in the back stack.
        activity.finish();
    }
}
