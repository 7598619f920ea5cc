/*
 * Finishes the MyLevelActivity it was built with whenever the attached view is clicked.
 */
package com.mivazo.activity;

import android.view.View;

class LevelCloseClickListener implements View.OnClickListener {

    final MyLevelActivity activity;

    LevelCloseClickListener(MyLevelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
