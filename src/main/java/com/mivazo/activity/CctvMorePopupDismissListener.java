/*
 * Resets the main screen when the more menu closes. Clearing morePopup lets the next tap open a
 * new popup, and the add icon returns to its closed drawable.
 */
package com.mivazo.activity;

import android.widget.PopupWindow;

import com.mivazo.R;

class CctvMorePopupDismissListener implements PopupWindow.OnDismissListener {
    final CctvMoreClickListener owner;

    CctvMorePopupDismissListener(CctvMoreClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss() {
        owner.activity.morePopup = null;
        owner.activity.addImage.setBackgroundResource(R.drawable.ic_tab_more);
    }
}
