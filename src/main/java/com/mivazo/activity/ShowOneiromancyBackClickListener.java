/*
 * Leaves the screen when the back view is clicked, by finishing the activity.
 */
package com.mivazo.activity;

import android.view.View;

class ShowOneiromancyBackClickListener implements View.OnClickListener {

    ShowOneiromancyBackClickListener(ShowOneiromancyActivity activity) {
        this.activity = activity;
    }

    final ShowOneiromancyActivity activity;

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
