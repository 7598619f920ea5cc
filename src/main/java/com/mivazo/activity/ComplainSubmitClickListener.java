/*
 * On click, sends the stored TOKEN and the complainId to the plead cancel URL through the
 * activity's pleadCancelRequest. The result goes to whatever listener that request holds.
 */
package com.mivazo.activity;

import android.view.View;

import com.mivazo.config2.ApiUrls;
import com.mivazo.util.PrefsHelper;

import java.util.HashMap;
import java.util.Map;

class ComplainSubmitClickListener implements View.OnClickListener {
    final ComplainActivity activity;

    ComplainSubmitClickListener(ComplainActivity complainActivity) {
        activity = complainActivity;
    }

    @Override
    public void onClick(View view) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", PrefsHelper.getString(activity.getApplicationContext(), "TOKEN"));
        params.put("id", activity.complainId);


        activity.pleadCancelRequest.requestUrlWithParams(ApiUrls.invitePleadCancelUrl, params);
    }
}
