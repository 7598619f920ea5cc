/*
 * Click handler for an order-details action button whose effect depends on orderState and isOwn.
 * In state 1, the own side posts to inviteCancelUrl, and the other side posts to
 * inviteAcceptRefuseUrl with type 2. Both requests go through actionRequest with the stored token
 * and order id. In any other state it only dismisses alertDialog.
 */
package com.mivazo.activity;

import android.view.View;

import com.mivazo.config2.ApiUrls;
import com.mivazo.util.PrefsHelper;

import java.util.HashMap;
import java.util.Map;

class OrderDetPayListener implements View.OnClickListener {

    final MyOrderDetActivity orderDetActivity;

    OrderDetPayListener(MyOrderDetActivity activity) {
        this.orderDetActivity = activity;
    }

    @Override
    public void onClick(View v) {
        if (orderDetActivity.orderState == 1) {
            if (orderDetActivity.isOwn) {
                Map<String, String> params = new HashMap<>();
                params.put("token", PrefsHelper.getString(orderDetActivity.getApplicationContext(), "TOKEN"));
                // The order id goes under a fixed literal key here, not under inviteId as in the
                // confirm callbacks.
                params.put("", orderDetActivity.orderId);
                orderDetActivity.actionRequest.requestUrlWithParams(ApiUrls.inviteCancelUrl, params);
            } else {
                Map<String, String> params = new HashMap<>();
                params.put("token", PrefsHelper.getString(orderDetActivity.getApplicationContext(), "TOKEN"));
                params.put("", orderDetActivity.orderId);
                // Besides the URL, the type parameter is the only difference from the own-side
                // request.
                params.put("type", "2");
                orderDetActivity.actionRequest.requestUrlWithParams(ApiUrls.inviteAcceptRefuseUrl, params);
            }
        } else {
            // Outside state 1 the button only closes alertDialog, which must already exist.
            orderDetActivity.alertDialog.dismiss();
        }
    }
}
