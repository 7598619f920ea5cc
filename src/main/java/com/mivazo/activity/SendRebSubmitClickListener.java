/*
 * Checks the amount and count, then sends the coupon creation request. The request carries the
 * token, type 1, the amount, the count, an empty conUserId and the message text. The send button
 * is disabled until a response callback re-enables it.
 */
package com.mivazo.activity;

import android.view.View;

import com.mivazo.config2.ApiUrls;
import com.mivazo.util.PrefsHelper;
import com.mivazo.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

//点击发送红包
class SendRebSubmitClickListener implements View.OnClickListener {

    SendRebSubmitClickListener(SendRebActivity activity) {
        this.activity = activity;
    }

    final SendRebActivity activity;

    @Override
    public void onClick(View view) {
        // The amount must be non-empty and at least minAmount; with minAmount 1, "0" is rejected.
        // parseInt throws on anything that is not an integer.
        if (!activity.moneyInput.getText().toString().trim().equals("") && Integer.parseInt(activity.moneyInput.getText().toString().trim()) >= activity.minAmount) {
            // The count check rejects only an empty field or a value of exactly 0.
            if (!activity.countInput.getText().toString().trim().equals("") && Integer.parseInt(activity.countInput.getText().toString().trim()) != 0) {
                Map<String, String> params = new HashMap<>();
                // The token is read from preferences under "TOKEN".
                params.put("token", PrefsHelper.getString(activity.getApplicationContext(), "TOKEN"));
                params.put("type", 1 + "");
                params.put("amount", activity.moneyInput.getText().toString().trim());
                params.put("number", activity.countInput.getText().toString().trim());
                params.put("conUserId", "");
                params.put("content", activity.contentInput.getText().toString().trim());
                activity.moneyRequest.requestUrlWithParams(ApiUrls.couponCreateUrl, params);
                // Disabling the button after sending stops repeated taps from sending duplicate
                // requests.
                activity.sendButton.setClickable(false);
            } else {
                ToastUtils.show(activity.getApplicationContext(), "红包个数不能小于0");
            }
        } else {
            ToastUtils.show(activity.getApplicationContext(), "红包下限不能小于" + activity.minAmount);
        }

    }
}
