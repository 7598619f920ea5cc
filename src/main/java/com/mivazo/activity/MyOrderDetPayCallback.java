/*
 * Receives the result of a purchase request on the order detail screen. A retCode of 0 opens
 * PayOrderActivity for the returned order. Failure shows the server message.
 */
package com.mivazo.activity;

import android.content.Intent;

import com.mivazo.bean.ConPayBean;
import com.mivazo.networks.request.PurchaseRequest;

class MyOrderDetPayCallback implements PurchaseRequest.PurchaseListener {
    final MyOrderDetActivity activity;
    MyOrderDetPayCallback(MyOrderDetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ConPayBean bean) {
        // singleButton is re-enabled on both outcomes, so a button disabled before the request
        // becomes usable again whatever the reply. A nonzero retCode here does nothing else.
        this.activity.singleButton.setClickable(true);
        if (bean.getRetCode() == 0) {
            Intent intent = new Intent(this.activity.getApplicationContext(), PayOrderActivity.class);
            intent.putExtra("orderId", bean.getResult().getOrderId() + "");
            intent.putExtra("price", bean.getResult().getAmount());
            intent.putExtra("name", "邀约艺人：" + this.activity.userName);
            // Request code 2001 identifies this payment screen when its result comes back to the
            // activity.
            this.activity.startActivityForResult(intent, 2001);
        }
    }

    @Override
    public void onFailure(ConPayBean bean) {
        this.activity.singleButton.setClickable(true);
        com.mivazo.util.ToastUtils.show(this.activity.getApplicationContext(), bean.getMessage());
    }
}
