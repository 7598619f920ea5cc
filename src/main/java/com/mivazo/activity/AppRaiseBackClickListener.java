/*
 * Closes AppRaiseActivity when its back control is clicked, removing it from the back stack.
 */
package com.mivazo.activity;

import android.view.View;

class AppRaiseBackClickListener implements View.OnClickListener {
    final AppRaiseActivity activity;

    AppRaiseBackClickListener(AppRaiseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
