/*
 * Closes the image list from its back control.
 */
package com.mivazo.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class StillListBackClickListener implements View.OnClickListener {
    final StillListActivity activity;

    StillListBackClickListener(StillListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // RESULT_OK, with an empty intent, is set only when needRefresh is true. Otherwise the
        // result is left at whatever was set before, so the caller can tell whether to reload.
        if (activity.needRefresh) {
            Intent intent = new Intent();
            activity.setResult(Activity.RESULT_OK, intent);
        }
        activity.finish();
    }
}
