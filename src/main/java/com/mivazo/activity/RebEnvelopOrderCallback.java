/*
 * Handles the order-creation reply in RebEnvelopsSend. Both outcomes make sendButton clickable
 * again. A success with retCode 0 opens PayOrderActivity for the order, and a failure shows the
 * server message.
 */
package com.mivazo.activity;

import android.content.Intent;

import com.mivazo.bean.ConPayBean;
import com.mivazo.networks.request.PurchaseRequest;
import com.mivazo.util.ToastUtils;

class RebEnvelopOrderCallback implements PurchaseRequest.PurchaseListener {

    private final RebEnvelopsSend envelopSend;

    RebEnvelopOrderCallback(RebEnvelopsSend envelopSend) {
        this.envelopSend = envelopSend;
    }

    @Override
    public void onSuccess(ConPayBean bean) {
        envelopSend.sendButton.setClickable(true);
        // A success with a nonzero retCode opens nothing and shows no message.
        if (bean.getRetCode() == 0) {
            Intent intent = new Intent(envelopSend.getApplicationContext(), PayOrderActivity.class);
            intent.putExtra("orderId", "" + bean.getResult().getOrderId());
            intent.putExtra("price", bean.getResult().getAmount());
            intent.putExtra("name", "星光红包");
            // Started for a result, so the payment screen's result returns to RebEnvelopsSend
            // under request code 2001.
            envelopSend.startActivityForResult(intent, 2001);
        }
    }

    @Override
    public void onFailure(ConPayBean bean) {
        envelopSend.sendButton.setClickable(true);
        ToastUtils.show(envelopSend.getApplicationContext(), bean.getMessage());
    }
}
