/*
 * Opens the rank list screen for the current play, passing its id under the extra key palyId. The
 * key spelling must match what the rank list screen reads.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.view.View;

class PlayDetlRankClickListener implements View.OnClickListener {

    final PlayDetlOneActivity activity;

    PlayDetlRankClickListener(PlayDetlOneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.getApplicationContext(), XRankListActivity.class);
        intent.putExtra("palyId", activity.playId);
        activity.startActivity(intent);
    }
}
