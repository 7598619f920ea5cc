/*
 * On click, sends a request built from the stored TOKEN preference and the activity's itemId. The
 * request goes through deleteRequest to the promiseStarDeleteUrl endpoint, and any response is
 * handled by that request object, not here.
 */
package com.mivazo.activity;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

import com.mivazo.config2.ApiUrls;
import com.mivazo.util.PrefsHelper;

class InviteSubmitClickListener implements android.view.View.OnClickListener {
    final InviteFieldAddActivity activity;

    InviteSubmitClickListener(InviteFieldAddActivity activity1) {
        activity = activity1;
    }

    @Override
    public void onClick(View view) {
        Map<String, String> map = new HashMap<>();
        map.put("token", PrefsHelper.getString(activity.getApplicationContext(), "TOKEN"));
        map.put("id", activity.itemId);
        activity.deleteRequest.requestUrlWithParams(ApiUrls.promiseStarDeleteUrl, map);
    }
}
