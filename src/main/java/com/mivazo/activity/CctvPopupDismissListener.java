package com.mivazo.activity;

import android.widget.PopupWindow;

class CctvPopupDismissListener implements PopupWindow.OnDismissListener {
    final CctvMainActivity cctvMainActivity;

    CctvPopupDismissListener(CctvMainActivity cctvMainActivity) {
        this.cctvMainActivity = cctvMainActivity;
    }

    /**
     * Drops the option popup reference once the popup closes, whatever closed it.
     */
    @Override
    public void onDismiss() {
        cctvMainActivity.optionPopup = null;
    }
}
