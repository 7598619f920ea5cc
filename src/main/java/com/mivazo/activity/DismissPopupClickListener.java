/*
 * Dismisses the HotHeadActivity head dialog on click and leaves the activity itself open.
 */
package com.mivazo.activity;

import android.view.View;

class DismissPopupClickListener implements View.OnClickListener {
    final HotHeadActivity activity;

    DismissPopupClickListener(HotHeadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.headDialog.dismiss();
    }
}
