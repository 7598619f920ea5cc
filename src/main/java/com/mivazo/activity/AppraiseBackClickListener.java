/*
 * Closes AppraiseActyivity when its back control is clicked, removing it from the back stack.
 */
package com.mivazo.activity;

import android.view.View;

class AppraiseBackClickListener implements View.OnClickListener {
    final AppraiseActyivity activity;

    AppraiseBackClickListener(AppraiseActyivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
