/*
 * Opens HotHeadActivity for the host user recorded in RebDetListActivity's itemInfo.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.view.View;

class RebDetHostClickListener implements View.OnClickListener {

    private final RebDetListActivity rebDetActivity;

    RebDetHostClickListener(RebDetListActivity rebDetActivity) {
        this.rebDetActivity = rebDetActivity;
    }

    @Override
    public void onClick(View view) {
        // Before RebDetDataCallback stores itemInfo there is no user to open, so the tap is
        // ignored.
        if (rebDetActivity.itemInfo == null) {
            return;
        }
        Intent intent = new Intent(rebDetActivity.getApplicationContext(), HotHeadActivity.class);
        intent.putExtra("id", rebDetActivity.itemInfo.getUser().getUserId());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        rebDetActivity.startActivity(intent);
    }
}
