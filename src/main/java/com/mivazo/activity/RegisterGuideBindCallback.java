/*
 * Handles the bind request from RegisterGuideActivity. Success saves the nickname and mobile
 * number to preferences, opens WelfareItemActivity when scanMode is 1 or 2, and then finishes.
 * Failure re-enables the OK button and shows the server message. Both paths first dismiss the
 * progress dialog if one exists.
 */
package com.mivazo.activity;

import android.content.Intent;

import com.mivazo.bean.MyRaceBean;
import com.mivazo.networks.request.RaceLoader;
import com.mivazo.util.PrefsHelper;
import com.mivazo.util.ToastUtils;

class RegisterGuideBindCallback implements RaceLoader.RaceListener {

    final RegisterGuideActivity guideActivity;

    RegisterGuideBindCallback(RegisterGuideActivity guideActivity) {
        this.guideActivity = guideActivity;
    }

    @Override
    public void onRaceLoaded(MyRaceBean bean) {
        // The dialog may never have been created, so both paths check it for null before
        // dismissing.
        if (guideActivity.progressDialog != null) {
            guideActivity.progressDialog.dismiss();
        }
        ToastUtils.show(guideActivity.getApplicationContext(), "绑定成功");
        PrefsHelper.saveString(guideActivity.getApplicationContext(), "NICKNAME", guideActivity.nickName);
        PrefsHelper.saveString(guideActivity.getApplicationContext(), "MOBILE", guideActivity.phone);
        // Any other scanMode value skips the welfare screen and only finishes. The welfare screen
        // receives the guide's activityId and scane 1.
        if (guideActivity.scanMode == 1 || guideActivity.scanMode == 2) {
            Intent intent = new Intent(guideActivity.getApplicationContext(), WelfareItemActivity.class);
            intent.putExtra("scane", 1);
            intent.putExtra("activityid", guideActivity.activityId);
            guideActivity.startActivity(intent);
        }
        guideActivity.finish();
    }

    @Override
    public void onError(int code, String msg) {
        if (guideActivity.progressDialog != null) {
            guideActivity.progressDialog.dismiss();
        }
        // Re-enabling the OK button lets the user retry. The check only avoids a redundant
        // setClickable call.
        if (!guideActivity.registerOkButton.isClickable()) {
            guideActivity.registerOkButton.setClickable(true);
        }
        ToastUtils.show(guideActivity.getApplicationContext(), msg);
    }
}
