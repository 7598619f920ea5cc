/*
 * Opens a tapped entry of InviteFieldActivity for editing, but only for the owner of the list.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSON;
import com.mivazo.util.PrefsHelper;

class InviteFieldEditItemClickListener implements AdapterView.OnItemClickListener {
    final InviteFieldActivity activity;
    InviteFieldEditItemClickListener(InviteFieldActivity a) { activity = a; }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
        // Editing is allowed only when the stored USERID equals the list's userId; other users'
        // taps do nothing.
        if (PrefsHelper.getString(activity.getApplicationContext(), "USERID").equals(activity.userId)) {
            Intent intent = new Intent(activity.getApplicationContext(), InviteFieldAddActivity.class);
            // The entry goes over as fastjson text under data with type set to true, and the reply
            // comes back under request code 1000.
            intent.putExtra("type", true);
            intent.putExtra("data", JSON.toJSONString(activity.items.get(position)));
            activity.startActivityForResult(intent, 1000);
        }
    }
}
