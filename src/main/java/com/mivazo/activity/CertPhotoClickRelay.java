/*
 * Click listener that forwards a tap to the certification screen's register button, so both views
 * run the same click handling.
 */
package com.mivazo.activity;

import android.view.View;

class CertPhotoClickRelay implements View.OnClickListener {

    final PersonalCertificationActivity activity;

    CertPhotoClickRelay(PersonalCertificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.registerButton.performClick();
    }
}
