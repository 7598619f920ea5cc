/*
 * On a successful order action, toasts the server message and finishes the order detail screen
 * with RESULT_OK. On error it only toasts the message and keeps the screen open.
 */
package com.mivazo.activity;

import android.app.Activity;
import android.content.Intent;

import com.mivazo.bean.MyRaceBean;
import com.mivazo.networks.request.RaceLoader;
import com.mivazo.util.ToastUtils;

class FinishWithResultCallback implements RaceLoader.RaceListener{
    final AgentOrderDetActivity activity;
    FinishWithResultCallback(AgentOrderDetActivity act){activity=act;}
    @Override
    public void onRaceLoaded(MyRaceBean myRaceBean) {
        ToastUtils.show(activity.getApplicationContext(), myRaceBean.getMessage());
        Intent resultIntent = new Intent();
        // The empty Intent only carries the result code; no extras are added.
        activity.setResult(Activity.RESULT_OK, resultIntent);
        activity.finish();
    }
    @Override
    public void onError(int errorCode, String errorMsg) {
        ToastUtils.show(activity.getApplicationContext(), errorMsg);
    }
}
