/*
 * When the popup closes, sets loadingDialog to null on the activity held by the
 * ShowPopupClickListener that owns this listener.
 */
package com.mivazo.activity;

import android.widget.PopupWindow;

class AgentOrderDetPopupDismissListener implements PopupWindow.OnDismissListener {
    final ShowPopupClickListener owner;
    AgentOrderDetPopupDismissListener(ShowPopupClickListener owner){this.owner=owner;}

    @Override
    public void onDismiss() {
        owner.activity.loadingDialog = null;
    }
}
