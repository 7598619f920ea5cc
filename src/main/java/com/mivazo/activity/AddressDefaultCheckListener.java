/*
 * Keeps defaultFlag in step with the checkbox; the value is later passed to updateAddress.
 */
package com.mivazo.activity;

import android.widget.CompoundButton;

class AddressDefaultCheckListener implements CompoundButton.OnCheckedChangeListener {

    final AddressAddActivity activity;

    AddressDefaultCheckListener(AddressAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The mapping is inverted: checked gives 0 and unchecked gives 1.
        activity.defaultFlag = isChecked ? 0 : 1;
    }
}
