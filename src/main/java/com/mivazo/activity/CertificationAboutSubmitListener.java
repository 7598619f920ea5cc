/*
 * On click, creates a fresh StarReloadRequest, stores it on CertificationAboutActivity, registers
 * a CertificationReloadCallback and loads the star reload URL.
 */
package com.mivazo.activity;

import android.view.View;

import com.mivazo.config2.ApiUrls;
import com.mivazo.networks.request.StarReloadRequest;

class CertificationAboutSubmitListener implements View.OnClickListener {
    final CertificationAboutActivity activity;

    CertificationAboutSubmitListener(CertificationAboutActivity certificationAboutActivity) {
        activity = certificationAboutActivity;
    }

    @Override
    public void onClick(View view) {
        activity.certificationRequest=new StarReloadRequest(activity.getApplicationContext());
        // The callback is registered before loadStar starts the request, so the request already
        // has a listener when it runs.
        activity.certificationRequest.setListener(new CertificationReloadCallback(this));
        activity.certificationRequest.loadStar(ApiUrls.starReloadUrl);
    }
}
