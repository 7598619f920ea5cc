/*
 * Clicking the attached view calls startShareTask on the AboutMeActivity reached through the given
 * AboutMeDataCallback.
 */
package com.mivazo.activity;

import android.view.View;

class HotHeadRefreshClickListener implements View.OnClickListener {

    final AboutMeDataCallback parent;

    HotHeadRefreshClickListener(AboutMeDataCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.aboutMeActivity.startShareTask();
    }

}
