/*
 * Close button for the cast list screen; a click only finishes CastListActivity and leaves its
 * loader untouched.
 */
package com.mivazo.activity;

import android.view.View;

class CastListCloseListener implements View.OnClickListener {
    final CastListActivity activity;

    CastListCloseListener(CastListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
