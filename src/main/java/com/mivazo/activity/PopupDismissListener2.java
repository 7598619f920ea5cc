package com.mivazo.activity;

import android.widget.PopupWindow;

class PopupDismissListener2 implements PopupWindow.OnDismissListener {
    final ShowPopupClickListener owner;
    PopupDismissListener2(ShowPopupClickListener owner){this.owner=owner;}

    @Override
    public void onDismiss() {
        owner.activity.loadingDialog = null;
    }
}
