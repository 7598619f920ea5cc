/*
 * Closes the activity's popupWindow on click, so the field must still point to the open popup at
 * that moment.
 */
package com.mivazo.activity;

import android.view.View;

class PopupCloseClickListener implements android.view.View.OnClickListener {
    final InviteFirstActivity activity;

    PopupCloseClickListener(InviteFirstActivity activity1) {
        activity = activity1;
    }

    @Override
    public void onClick(View view) {
        activity.popupWindow.dismiss();
    }
}
