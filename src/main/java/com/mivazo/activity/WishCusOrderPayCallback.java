/*
 * Handles the purchase request sent from WishCusOrderActivity. A successful reply opens
 * PayOrderActivity with the order's id, amount and name, then closes the order screen. A failure
 * re-enables the generate button and shows the server's message.
 */
package com.mivazo.activity;

import android.content.Intent;

import com.mivazo.bean.ConPayBean;
import com.mivazo.util.ToastUtils;

class WishCusOrderPayCallback implements com.mivazo.networks.request.PurchaseRequest.PurchaseListener {
    final WishCusOrderActivity activity;

    WishCusOrderPayCallback(WishCusOrderActivity wishCusOrderActivity) {
        activity = wishCusOrderActivity;
    }

    @Override
    public void onSuccess(ConPayBean result) {
        if (result.getRetCode() == 0) {
            final Intent intent = new Intent(activity.getApplicationContext(),
                    PayOrderActivity.class);
            // orderId is concatenated with "" so that it is passed as a String extra, whatever
            // type getOrderId returns.
            intent.putExtra("orderId", result.getResult().getOrderId() + "");
            intent.putExtra("price", result.getResult().getAmount());
            intent.putExtra("name", result.getResult().getOrderName());
            activity.startActivity(intent);
            activity.finish();
        }

    }

    @Override
    public void onFailure(ConPayBean result) {
        activity.generateButton.setClickable(true);
        ToastUtils.show(activity, result.getMessage());
    }

}
