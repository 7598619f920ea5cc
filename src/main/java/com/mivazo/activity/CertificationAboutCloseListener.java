/*
 * Click listener that closes CertificationAboutActivity by finishing it and does nothing else.
 */
package com.mivazo.activity;

import android.view.View;

class CertificationAboutCloseListener implements View.OnClickListener {
    final CertificationAboutActivity activity;

    CertificationAboutCloseListener(CertificationAboutActivity certificationAboutActivity) {
        activity = certificationAboutActivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
