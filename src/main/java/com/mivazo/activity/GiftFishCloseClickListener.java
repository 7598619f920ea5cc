/*
 * Finishes the MyGiftFishActivity it was built with whenever the attached view is clicked.
 */
package com.mivazo.activity;

import android.view.View;

class GiftFishCloseClickListener implements View.OnClickListener {

    final MyGiftFishActivity activity;

    GiftFishCloseClickListener(MyGiftFishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
