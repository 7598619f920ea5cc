/*
 * Restores full window opacity on XRankDetailsActivity when its popup closes by setting the window
 * attributes' alpha back to 1.
 */
package com.mivazo.activity;

import android.view.WindowManager;
import android.widget.PopupWindow;

class XRankDetailsDismissListener implements PopupWindow.OnDismissListener{
    final XRankDetailsActivity activity;

    XRankDetailsDismissListener(XRankDetailsActivity xRankDetailsActivity) {
        activity = xRankDetailsActivity;
    }

    @Override
    public void onDismiss() {
        //弹窗关闭后恢复窗口背景不透明
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 1.0f;
        // The changed attributes take effect only once they are written back through
        // setAttributes.
        activity.getWindow().setAttributes(lp);
    }
}
