/*
 * Click handler for the confirm button on the order detail screen. When orderType is 1, it sends a
 * cancel request if the signed-in user published the order, or a refuse request otherwise. In any
 * other state it only dismisses the alert dialog.
 */
package com.mivazo.activity;

import android.view.View;

import com.mivazo.config2.ApiUrls;
import com.mivazo.util.PrefsHelper;

import java.util.HashMap;
import java.util.Map;

class ConfirmActionClickListener implements View.OnClickListener {
    final AgentOrderDetActivity activity;
    ConfirmActionClickListener(AgentOrderDetActivity act){activity=act;}
    @Override
    public void onClick(android.view.View v) {
        if (activity.orderType == 1) {
            if (activity.isOwn) {
                //取消邀约
                Map<String, String> params = new HashMap<String, String>();
                params.put("token", PrefsHelper.getString(activity.getApplicationContext(), "TOKEN"));
                params.put("", activity.orderId);
                // The reply goes to whatever listener is attached to the activity's shared
                // actionRequest loader, not to this class.
                activity.actionRequest.requestUrlWithParams(ApiUrls.inviteCancelUrl, params);
            } else {
                //拒绝接单
                Map<String, String> params = new HashMap<String, String>();
                params.put("token", PrefsHelper.getString(activity.getApplicationContext(), "TOKEN"));
                params.put("", activity.orderId);
                // type 2 selects refusal on the shared accept/refuse endpoint.
                params.put("type", "2");
                activity.actionRequest.requestUrlWithParams(ApiUrls.inviteAcceptRefuseUrl, params);
            }
        } else {
            activity.alertDialog.dismiss();
        }
    }
}
