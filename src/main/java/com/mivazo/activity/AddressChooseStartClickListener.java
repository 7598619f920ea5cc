/*
 * Opens AddressChooseActivity to pick the city, with the answer coming back through
 * onActivityResult.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.view.View;

import com.mivazo.address.AddressChooseActivity;

class AddressChooseStartClickListener implements View.OnClickListener {

    final AddressAddActivity activity;

    AddressChooseStartClickListener(AddressAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // 所在城市信息activity
        Intent it = new Intent(activity, AddressChooseActivity.class);
        // Request code 1001 is the code the returned result will carry.
        activity.startActivityForResult(it, 1001);
    }
}
