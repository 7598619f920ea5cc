/*
 * When a user is logged in, sends a join request for the notice using the activity's id and the
 * stored token. Otherwise it opens LoginActivity. The request goes through the activity's shared
 * requestClient.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.view.View;

import com.mivazo.config2.ApiUrls;
import com.mivazo.util.AppUtils;
import com.mivazo.util.PrefsHelper;

import java.util.HashMap;
import java.util.Map;

class GrabSingleApplyClickListener implements View.OnClickListener {
    final GrabSingleActivity activity;

    GrabSingleApplyClickListener(GrabSingleActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if(AppUtils.isLoggedIn(activity.getApplicationContext() )) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("token", PrefsHelper.getString(activity.getApplicationContext(), "TOKEN"));
            params.put("id", activity.id);

            activity.requestClient.requestUrlWithParams(ApiUrls.noticeJoinUrl, params);

            // Disabled right after the request is sent, so repeated taps can't send duplicates
            // while waiting. GrabSingleApplyCallback.onError sets it clickable again.
            activity.readerText.setClickable(false);

        }
        else
        {
            Intent intent = new Intent(activity.getApplicationContext(), LoginActivity.class);
            activity.startActivity(intent);
        }
    }
}
