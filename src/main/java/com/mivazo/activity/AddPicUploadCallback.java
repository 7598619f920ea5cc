/*
 * Once the upload request succeeds, finishes AddPicActivity with RESULT_OK (-1) and a type extra
 * of 1. On error it only makes deleteText clickable again.
 */
package com.mivazo.activity;

import android.content.Intent;

import com.mivazo.bean.MyRaceBean;
import com.mivazo.networks.request.RaceLoader;

class AddPicUploadCallback implements RaceLoader.RaceListener {
    final AddPicActivity activity;

    AddPicUploadCallback(AddPicActivity addPicActivity) {
        activity = addPicActivity;
    }

    @Override
    public void onRaceLoaded(MyRaceBean race) {
        Intent intent = new Intent();
        intent.putExtra("type", 1);
        activity.setResult(-1, intent);
        activity.finish();
    }

    @Override
    public void onError(int errorCode, String message) {
        activity.deleteText.setClickable(true);
    }
}
