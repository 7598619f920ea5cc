/*
 * Confirm callback: once the user accepts the dialog, it posts to inviteConfirmPayUrl through the
 * order-details screen's cancelRequest loader. It sends the stored token, the order id as inviteId
 * and a signature.
 */
package com.mivazo.activity;

import com.mivazo.config2.ApiUrls;
import com.mivazo.util.ConfirmDialogs;
import com.mivazo.util.PrefsHelper;

import java.util.HashMap;
import java.util.Map;

class OrderDetCancelInviteConfirm implements ConfirmDialogs.ConfirmCallback {

    final MyOrderDetActivity orderDetActivity;

    OrderDetCancelInviteConfirm(MyOrderDetActivity activity) {
        this.orderDetActivity = activity;
    }

    @Override
    public void onConfirm() {
        Map<String, String> params = new HashMap<>();
        params.put("token", PrefsHelper.getString(orderDetActivity.getApplicationContext(), "TOKEN"));
        // orderId is written by OrderDetResponseCallback from the loaded detail's id.
        params.put("inviteId", orderDetActivity.orderId);
        // buildSignedToken runs at confirm time, so the signature reflects the activity's state
        // when the user accepts, not when the dialog was built.
        params.put("sign", orderDetActivity.buildSignedToken());
        orderDetActivity.cancelRequest.requestUrlWithParams(ApiUrls.inviteConfirmPayUrl, params);
    }
}
