/*
 * Handles the button of the payment result dialog. It dismisses the dialog and finishes the
 * activity, and only when payResult is "0" posts a PayBean with return code 0 on the event bus.
 */
package com.mivazo.wxapi;

import android.content.DialogInterface;

import com.mivazo.bean.PayBean;
import com.mivazo.event.EventBusHelper;

class WXPayClickListener implements DialogInterface.OnClickListener {
    final WXPayEntryActivity payActivity;
    WXPayClickListener(WXPayEntryActivity activity) {
        payActivity = activity;
    }
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        payActivity.finish();
        if (payActivity.payResult.equals("0")) {
            PayBean bean = new PayBean();
            bean.setRetCode(0);
            EventBusHelper.getBus().post(bean);
        }
    }
}
