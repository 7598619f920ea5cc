/*
 * Click listener that starts the detail screen's share task; all the work happens in
 * startShareTask on the activity.
 */
package com.mivazo.activity;

import android.view.View;

class PlayDetlActionClickListener implements View.OnClickListener {

    final PlayDetlOneActivity activity;

    PlayDetlActionClickListener(PlayDetlOneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startShareTask();
    }
}
