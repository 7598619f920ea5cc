/*
 * Click handler that finishes the MyOneiromancyActivity given to its constructor, so tapping the
 * bound view closes that screen.
 */
package com.mivazo.activity;

import android.view.View;

class OneiromancyCloseListener implements View.OnClickListener {

    final MyOneiromancyActivity oneiromancyActivity;

    OneiromancyCloseListener(MyOneiromancyActivity activity) {
        this.oneiromancyActivity = activity;
    }

    @Override
    public void onClick(View v) {
        oneiromancyActivity.finish();
    }
}
