/*
 * Clicking the attached view opens MyGiftFishActivity with no extras. MyGiftActivity is not
 * finished, so it stays beneath it.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.view.View;

class GiftFishClickListener implements View.OnClickListener {

    final MyGiftActivity activity;

    GiftFishClickListener(MyGiftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(activity.getApplicationContext(), MyGiftFishActivity.class);
        activity.startActivity(i);
    }

}
