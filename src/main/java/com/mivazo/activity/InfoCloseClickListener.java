/*
 * Finishes the ModifyInformationActivity it was built with whenever the attached view is clicked.
 */
package com.mivazo.activity;

import android.view.View;

class InfoCloseClickListener implements View.OnClickListener {

    final ModifyInformationActivity activity;

    InfoCloseClickListener(ModifyInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
