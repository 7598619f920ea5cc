/*
 * Starts a phone call from the order detail screen, using orderNo when isOwn is true and orderDesc
 * otherwise. A null or empty number shows a fixed error toast and dials nothing.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class MyOrderDetSettlementCallClickListener implements View.OnClickListener {
    final MyOrderDetActivity activity;
    MyOrderDetSettlementCallClickListener(MyOrderDetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.isOwn) {
            if (this.activity.orderNo == null || this.activity.orderNo.equals("")) {
                com.mivazo.util.ToastUtils.show(this.activity.getApplicationContext(), "电话有误，请稍候尝试");
            } else {
                Intent call = new Intent();
                call.setAction(Intent.ACTION_CALL);
                // ACTION_CALL dials without a confirm step and needs the CALL_PHONE permission.
                // The number is appended to a tel: URI, so "123" becomes tel:123.
                call.setData(Uri.parse("tel:" + this.activity.orderNo));
                this.activity.startActivity(call);
            }
        } else if (this.activity.orderDesc == null || this.activity.orderDesc.equals("")) {
            com.mivazo.util.ToastUtils.show(this.activity.getApplicationContext(), "电话有误，请稍候尝试");
        } else {
            Intent call = new Intent();
            call.setAction(Intent.ACTION_CALL);
            call.setData(Uri.parse("tel:" + this.activity.orderDesc));
            this.activity.startActivity(call);
        }
    }
}
