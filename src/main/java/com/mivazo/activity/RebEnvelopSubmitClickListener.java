/*
 * Submits the red-envelope form in RebEnvelopsSend. When the amount is present and at least
 * minMoney, it posts the token, type "1", the amount, an empty conUserId and the message text to
 * couponCreateUrl through sendRequest, then locks sendButton. Otherwise it shows a toast naming
 * the minimum.
 */
package com.mivazo.activity;

import android.view.View;

import com.mivazo.config2.ApiUrls;
import com.mivazo.util.PrefsHelper;
import com.mivazo.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

class RebEnvelopSubmitClickListener implements View.OnClickListener {

    private final RebEnvelopsSend envelopSend;

    RebEnvelopSubmitClickListener(RebEnvelopsSend envelopSend) {
        this.envelopSend = envelopSend;
    }

    @Override
    public void onClick(View view) {
        // An empty input stops before parseInt runs. For example, with minMoney 5 an input of "3"
        // shows the toast and "5" is sent.
        if (!envelopSend.moneyInput.getText().toString().trim().equals("") &&
                Integer.parseInt(envelopSend.moneyInput.getText().toString().trim()) >= envelopSend.minMoney) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("token", PrefsHelper.getString(envelopSend.getApplicationContext(), "TOKEN"));
            params.put("type", "1");
            params.put("amount", envelopSend.moneyInput.getText().toString().trim());
            params.put("conUserId", "");
            params.put("content", envelopSend.contentInput.getText().toString().trim());
            envelopSend.sendRequest.requestUrlWithParams(ApiUrls.couponCreateUrl, params);
            // Further taps do nothing from here on, until a reply callback such as
            // RebEnvelopPayIdCallback makes sendButton clickable again on failure.
            envelopSend.sendButton.setClickable(false);
        } else {
            ToastUtils.show(envelopSend.getApplicationContext(), "红包下限不能小于" + envelopSend.minMoney);
        }
    }
}
