/*
 * Handles the submit button on the bank card screen. In isFromSource mode the button only opens a
 * confirmation dialog. Otherwise it checks name, card number, card type and phone in that order,
 * and the first blank field shows a toast and stops the submit. When all four are filled, the
 * button is made unclickable and a request carrying the stored TOKEN and the trimmed field values
 * is sent to ApiUrls.addBankcardUrl.
 */
package com.mivazo.activity;

import android.view.View;

import com.mivazo.config2.ApiUrls;
import com.mivazo.util.PrefsHelper;
import com.mivazo.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

class BankCardSubmitClickListener implements View.OnClickListener {

    final BankCardAddActivtiy activity;

    BankCardSubmitClickListener(BankCardAddActivtiy activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.isFromSource) {
            // No request is sent here; whatever happens next depends on the dialog.
            activity.showDialog("温馨提示", "您确定要删除吗？");
        } else {
            // Each field is trimmed before the check, so text made only of spaces, such as "  ",
            // counts as blank.
            if (activity.nameEdit.getText().toString().trim().equals("")) {
                ToastUtils.show(activity.getApplicationContext(), "持卡人姓名不能为空！");
            } else if (activity.cardNumberEdit.getText().toString().trim().equals("")) {
                ToastUtils.show(activity.getApplicationContext(), "卡号不能为空！");
            } else if (activity.cardMoldEdit.getText().toString().trim().equals("")) {
                ToastUtils.show(activity.getApplicationContext(), "卡类型不能为空！");
            } else if (activity.phoneEdit.getText().toString().trim().equals("")) {
                ToastUtils.show(activity.getApplicationContext(), "电话不能为空！");
            } else {
                if (activity.isFromSource) {
                    if (activity.bankInfo == null || activity.bankInfo.getBankId() == null || activity.bankInfo.getBankId().equals("")) {
                        ToastUtils.show(activity.getApplicationContext(), "数据出错，请稍候再试");
                    } else {
                        activity.submitButton.setClickable(false);
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("token", PrefsHelper.getString(activity.getApplicationContext(), "TOKEN"));
                        params.put("bankId", activity.bankInfo.getBankId());
                        params.put("owner", activity.nameEdit.getText().toString().trim());
                        params.put("mobile", activity.phoneEdit.getText().toString().trim());
                        params.put("bankName", activity.cardMoldEdit.getText().toString().trim());
                        params.put("bankNo", activity.cardNumberEdit.getText().toString().trim());
                        activity.request.requestUrlWithParams(ApiUrls.addBankcardUrl, params);
                    }
                } else {
                    // Disabled before sending so a second tap cannot fire a duplicate add request.
                    // The button stays disabled until other code enables it again.
                    activity.submitButton.setClickable(false);
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("token", PrefsHelper.getString(activity.getApplicationContext(), "TOKEN"));
                    params.put("owner", activity.nameEdit.getText().toString().trim());
                    params.put("mobile", activity.phoneEdit.getText().toString().trim());
                    params.put("bankName", activity.cardMoldEdit.getText().toString().trim());
                    params.put("bankNo", activity.cardNumberEdit.getText().toString().trim());
                    activity.request.requestUrlWithParams(ApiUrls.addBankcardUrl, params);
                }
            }
        }
    }
}
