/*
 * Sends a delete request for the list item at the activity's selectedPosition. It passes the
 * stored TOKEN and the item's id to inviteDeleteUrl through the activity's loader.
 */
package com.mivazo.activity;

import android.view.View;

import com.mivazo.config2.ApiUrls;

import java.util.HashMap;
import java.util.Map;

class MyOrderFinishApplyClickListener implements View.OnClickListener {
    final MyOrderFinishActivity activity;
    MyOrderFinishApplyClickListener(MyOrderFinishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Map<String, String> params = new HashMap<>();
        params.put("token", com.mivazo.util.PrefsHelper.getString(this.activity.getApplicationContext(), "TOKEN"));
        // selectedPosition must index an existing entry of items, or get throws before any request
        // is made.
        params.put("id", this.activity.items.get(this.activity.selectedPosition).getId());
        this.activity.loader.requestUrlWithParams(ApiUrls.inviteDeleteUrl, params);
    }
}
