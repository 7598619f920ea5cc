/*
 * Finishes AddressListActivity when the close control is tapped, returning to the previous screen
 * in the back stack.
 */
package com.mivazo.activity;

import android.view.View;

class AddressListCloseClickListener implements View.OnClickListener {

    final AddressListActivity activity;

    AddressListCloseClickListener(AddressListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
