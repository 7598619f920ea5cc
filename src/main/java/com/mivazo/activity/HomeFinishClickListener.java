/*
 * Finishes HomePageActivity when the bound view is clicked.
 */
package com.mivazo.activity;

import android.view.View;

class HomeFinishClickListener implements View.OnClickListener {
    final HomePageActivity activity;

    HomeFinishClickListener(HomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
