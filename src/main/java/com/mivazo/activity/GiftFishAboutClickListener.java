/*
 * Clicking the attached view in MyGiftFishActivity opens AboutMeActivity, passing only the integer
 * extra "type" fixed at 11.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.view.View;

class GiftFishAboutClickListener implements View.OnClickListener {

    final MyGiftFishActivity activity;

    GiftFishAboutClickListener(MyGiftFishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(activity.getApplicationContext(), AboutMeActivity.class);
        i.putExtra("type", 11);
        activity.startActivity(i);
    }
}
