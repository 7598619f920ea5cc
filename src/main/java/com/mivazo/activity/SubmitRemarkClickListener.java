/*
 * Sends the remark typed into the dialog's input field for the current order, using a fresh
 * RaceLoader whose reply goes to SubmitRemarkCallback. Blank or whitespace-only input is rejected
 * with a toast, and the dialog stays open.
 */
package com.mivazo.activity;

import android.view.View;
import android.widget.EditText;

import com.mivazo.config2.ApiUrls;
import com.mivazo.networks.request.RaceLoader;
import com.mivazo.util.PrefsHelper;
import com.mivazo.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

class SubmitRemarkClickListener implements View.OnClickListener{
    final AgentOrderDetActivity activity;
    final EditText input;
    SubmitRemarkClickListener(AgentOrderDetActivity act,EditText in){activity=act;input=in;}

    @Override
    public void onClick(android.view.View v) {
        if (input.getText().toString().trim().equals("")) {
            ToastUtils.show(activity.getApplicationContext(), "备注内容不能为空");
        } else {
            RaceLoader raceLoader = new RaceLoader(activity.getApplicationContext());
            raceLoader.setListener(new SubmitRemarkCallback(this));
            Map<String, String> params = new HashMap<String, String>();
            params.put("token", PrefsHelper.getString(activity.getApplicationContext(), "TOKEN"));
            // editedRemark keeps the untrimmed text so SubmitRemarkCallback can copy it into
            // remarkContent once the server accepts it.
            activity.editedRemark=input.getText().toString();
            params.put("mark", activity.editedRemark);
            params.put("orderId", activity.orderId);
            raceLoader.requestUrlWithParams(ApiUrls.csOrderMarkUrl, params);
            // The dialog closes as soon as the request is sent, before any reply arrives.
            activity.alertDialog.dismiss();
        }
    }
}
