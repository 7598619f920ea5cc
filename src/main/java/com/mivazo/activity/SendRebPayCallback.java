/*
 * Handles the purchase response for a red packet. Both outcomes make the send button clickable
 * again. A response with retCode 0 opens the payment order screen with the order id, amount and a
 * fixed name, and a failure shows the server message.
 */
package com.mivazo.activity;

import android.content.Intent;

import com.mivazo.bean.ConPayBean;
import com.mivazo.networks.request.PurchaseRequest;
import com.mivazo.util.ToastUtils;

//支付回调
class SendRebPayCallback implements PurchaseRequest.PurchaseListener {

    SendRebPayCallback(SendRebActivity activity) {
        this.activity = activity;
    }

    final SendRebActivity activity;

    @Override
    public void onSuccess(ConPayBean bean) {
        activity.sendButton.setClickable(true);
        // A success response with a non-zero retCode only re-enables the button, with no message.
        if (bean.getRetCode() == 0) {
            Intent intent = new Intent(activity.getApplicationContext(), PayOrderActivity.class);
            intent.putExtra("orderId", bean.getResult().getOrderId() + "");
            intent.putExtra("price", bean.getResult().getAmount());
            intent.putExtra("name", "影视街红包");
            // Request code 2001 identifies this launch when the result comes back to the activity.
            activity.startActivityForResult(intent, 2001);
        }
    }

    @Override
    public void onFailure(ConPayBean bean) {
        activity.sendButton.setClickable(true);
        ToastUtils.show(activity.getApplicationContext(), bean.getMessage());
    }

}
