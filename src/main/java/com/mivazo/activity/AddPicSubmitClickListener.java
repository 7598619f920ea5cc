/*
 * Sends the stored TOKEN and the album id to the homeShowImgsDeleteUrl endpoint through the
 * activity's requester.
 */
package com.mivazo.activity;

import android.view.View;

import com.mivazo.config2.ApiUrls;
import com.mivazo.util.PrefsHelper;

import java.util.HashMap;
import java.util.Map;

class AddPicSubmitClickListener implements View.OnClickListener {

    final AddPicActivity activity;

    AddPicSubmitClickListener(AddPicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("token", PrefsHelper.getString(activity.getApplicationContext(), "TOKEN"));
        map.put("id", activity.albumId);
        activity.requester.requestUrlWithParams(ApiUrls.homeShowImgsDeleteUrl, map);
        // After the request is sent, further clicks on deleteText are ignored; nothing in this
        // listener turns it back on.
        activity.deleteText.setClickable(false);
    }
}
