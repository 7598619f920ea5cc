/*
 * Click listener that dismisses the given RolePopup on any click of the view it is set on.
 */
package com.mivazo.widget;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final RolePopup popup;

    DismissClickListener(RolePopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
