/*
 * Returns XRankListActivity's window to full opacity when its popup is dismissed, by setting the
 * window attributes' alpha back to 1 and reapplying them.
 */
package com.mivazo.activity;

import android.view.WindowManager;
import android.widget.PopupWindow;

class XRankListDismissListener implements PopupWindow.OnDismissListener {
    final XRankListActivity activity;

    XRankListDismissListener(XRankListActivity xRankListActivity) {
        activity = xRankListActivity;
    }


    @Override
    public void onDismiss() {
        //弹窗关闭后恢复窗口背景不透明
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 1f;
        activity.getWindow().setAttributes(lp);
    }
}
