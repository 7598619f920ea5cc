/*
 * Marks operation 1 and requests deletion of the current addressId; the save listener uses 2 for
 * update and 3 for add.
 */
package com.mivazo.activity;

import android.view.View;

class AddressAddCityClickListener implements View.OnClickListener {

    final AddressAddActivity activity;

    AddressAddCityClickListener(AddressAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.operation = 1;
        activity.requester.deleteAddress(activity.addressId);
    }
}
