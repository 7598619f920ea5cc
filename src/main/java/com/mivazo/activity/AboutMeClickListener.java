/*
 * Forwards a click on its view to AboutMeActivity.startShareTask and holds no state of its own.
 */
package com.mivazo.activity;

import android.view.View;

class AboutMeClickListener implements View.OnClickListener {
    final AboutMeActivity activity;
    AboutMeClickListener(AboutMeActivity a) { activity = a; }

    @Override
    public void onClick(View view) {
        activity.startShareTask();
    }
}
