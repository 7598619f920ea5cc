/*
 * Finishes the MyGiftActivity it was built with whenever the attached view is clicked.
 */
package com.mivazo.activity;

import android.view.View;

class GiftCloseClickListener implements View.OnClickListener {

    final MyGiftActivity activity;

    GiftCloseClickListener(MyGiftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
