/*
 * Handles a successful star reload started by CertificationAboutSubmitListener. It opens
 * EnterpriseCertificationActivity filled with the reloaded identity data and closes the
 * certification about screen. The activity is reached through the parent listener's activity
 * field.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.os.Bundle;

import com.mivazo.bean.StarReloadBean;
import com.mivazo.networks.request.StarReloadRequest;

class CertificationReloadCallback implements StarReloadRequest.StarReloadCallbackListener {
    final CertificationAboutSubmitListener parentListener;

    CertificationReloadCallback(CertificationAboutSubmitListener certificationAboutSubmitListener) {
        parentListener = certificationAboutSubmitListener;
    }

    @Override
    public void onSuccess(StarReloadBean bean) {
        // Copies the reloaded record into extras for EnterpriseCertificationActivity. getThumSmall
        // is called on each image object that is present; a missing image is passed as "".
        Intent intent = new Intent(parentListener.activity.getApplicationContext(), EnterpriseCertificationActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("id", bean.getResult().getId());
        bundle.putString("idcard", bean.getResult().getIdcard());
        bundle.putString("realName", bean.getResult().getRealName());
        bundle.putString("mobile", bean.getResult().getMobile());
        bundle.putString("showImg", bean.getResult().getShowImg() == null ? "" : bean.getResult().getShowImg().getThumSmall());
        bundle.putString("idcardImg1", bean.getResult().getIdcardImg1() == null ? "" : bean.getResult().getIdcardImg1().getThumSmall());
        bundle.putString("idcardImg2", bean.getResult().getIdcardImg2() == null ? "" : bean.getResult().getIdcardImg2().getThumSmall());
        intent.putExtras(bundle);

        // Added beside the bundle under the key "sance" as the int 1, so the receiver must read it
        // as an int.
        intent.putExtra("sance",1);
        parentListener.activity.startActivity(intent);
        // Finishing after startActivity takes the about screen off the back stack, so going back
        // from the certification screen does not return to it.
        parentListener.activity.finish();
    }
}
