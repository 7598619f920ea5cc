/*
 * Reads the stored TOKEN and bankInfo's bankId and posts them to ApiUrls.bankcardDeleteUrl. A
 * missing bankInfo, or a null or empty bankId, stops with an error toast before any request.
 */
package com.mivazo.activity;

import android.view.View;

import com.mivazo.config2.ApiUrls;
import com.mivazo.util.PrefsHelper;
import com.mivazo.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the delete request for the current bank card through deleteRequest.
 */
class BankCardVerifyClickListener implements View.OnClickListener {

    final BankCardAddActivtiy activity;

    BankCardVerifyClickListener(BankCardAddActivtiy activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The null checks come before equals, so a missing bankInfo or bankId shows the toast
        // instead of throwing a NullPointerException.
        if (activity.bankInfo == null || activity.bankInfo.getBankId() == null || activity.bankInfo.getBankId().equals("")) {
            ToastUtils.show(activity.getApplicationContext(), "数据出错，请稍候再试");
        } else {
            // If deleteRequest is null, the click does nothing.
            if (activity.deleteRequest != null) {
                Map<String, String> params = new HashMap<String, String>();
                params.put("token", PrefsHelper.getString(activity.getApplicationContext(), "TOKEN"));
                params.put("bankId", activity.bankInfo.getBankId());
                activity.deleteRequest.requestUrlWithParams(ApiUrls.bankcardDeleteUrl, params);
            }
        }
    }
}
