/*
 * Opens InviteFieldAddActivity from the invite field list. The first row sends sance 1 and any
 * other row sends sance 2. Both use request code 10000, so the activity handles either result in
 * one place.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSON;

class InviteFieldItemClickListener implements AdapterView.OnItemClickListener {

    final RegisterPersonalActivity personalActivity;

    InviteFieldItemClickListener(RegisterPersonalActivity personalActivity) {
        this.personalActivity = personalActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position == 0) {
            Intent intent = new Intent(personalActivity.getApplicationContext(), InviteFieldAddActivity.class);
            intent.putExtra("sance", 1);
            personalActivity.startActivityForResult(intent, 10000);
        } else {
            Intent intent = new Intent(personalActivity.getApplicationContext(), InviteFieldAddActivity.class);
            // Row 0 has no entry in inviteItems, so the rows are shifted by one. Position 3 sends
            // inviteItems entry 2 as JSON, while "no" carries the unshifted position 3.
            intent.putExtra("data", JSON.toJSONString(personalActivity.inviteItems.get(position - 1)));
            intent.putExtra("no", position);
            intent.putExtra("sance", 2);
            personalActivity.startActivityForResult(intent, 10000);
        }
    }
}
