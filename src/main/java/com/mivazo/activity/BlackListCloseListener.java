/*
 * Close button for the black list screen; a click only finishes BlackListActivity, leaving its
 * list and requests untouched.
 */
package com.mivazo.activity;

import android.view.View;

class BlackListCloseListener implements View.OnClickListener {
    final BlackListActivity activity;

    BlackListCloseListener(BlackListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
