/*
 * Closes the address edit screen by finishing AddressAddActivity; nothing entered in the form is
 * saved.
 */
package com.mivazo.activity;

import android.view.View;

class AddressAddCloseClickListener implements View.OnClickListener {

    final AddressAddActivity activity;

    AddressAddCloseClickListener(AddressAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
