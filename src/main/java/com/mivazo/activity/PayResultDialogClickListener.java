/*
 * Dismisses the payment success dialog on any button, then finishes PayOrderActivity with result
 * -1 (RESULT_OK) and an empty intent, so the caller sees a completed payment.
 */
package com.mivazo.activity;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * 支付成功提示窗点击事件绑定类
 *
 */
class PayResultDialogClickListener implements DialogInterface.OnClickListener {
    private final PayOrderActivity activity;

    /*package*/ PayResultDialogClickListener(final PayOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent();
        activity.setResult(-1, intent);
        activity.finish();
    }
}
