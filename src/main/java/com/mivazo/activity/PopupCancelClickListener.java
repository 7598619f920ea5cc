/*
 * Dismisses the InviteFirstActivity's popupWindow on click, so that field must be non-null when
 * the click arrives.
 */
package com.mivazo.activity;

import android.view.View;

class PopupCancelClickListener implements android.view.View.OnClickListener {
    final InviteFirstActivity activity;

    PopupCancelClickListener(InviteFirstActivity activity1) {
        activity = activity1;
    }

    @Override
    public void onClick(View view) {
        activity.popupWindow.dismiss();
    }
}
