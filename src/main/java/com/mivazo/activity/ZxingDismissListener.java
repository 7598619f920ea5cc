/*
 * Sets ZxingActivity's window alpha back to 1 and reapplies the attributes when its popup closes,
 * restoring the opaque background.
 */
package com.mivazo.activity;

import android.view.WindowManager;
import android.widget.PopupWindow;

class ZxingDismissListener implements PopupWindow.OnDismissListener{
    final ZxingActivity activity;

    ZxingDismissListener(ZxingActivity zxingActivity) {
        activity = zxingActivity;
    }

    @Override
    public void onDismiss() {
        //弹窗关闭后恢复窗口背景不透明
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 1f;
        activity.getWindow().setAttributes(lp);
    }
}
