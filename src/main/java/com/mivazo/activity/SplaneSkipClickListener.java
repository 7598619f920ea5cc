/*
 * Skips the first-run guide pages from the pager adapter's skip control.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.view.View;

import com.mivazo.util.PrefsHelper;

class SplaneSkipClickListener implements View.OnClickListener {
    final SplaneActivity.PagerViewAdapter owner;

    SplaneSkipClickListener(SplaneActivity.PagerViewAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Writing "2" marks the guide as seen. StartMessageHandler treats "1" or "2" as seen and
        // then opens the main screen instead of this guide.
        PrefsHelper.saveString(owner.activity.getApplicationContext(), "isSplane", "2");
        Intent intent = new Intent(owner.activity.getApplicationContext(), StartActivity.class);
        // Returns to StartActivity and finishes the guide, so back does not return to it.
        owner.activity.startActivity(intent);
        owner.activity.finish();
    }
}
