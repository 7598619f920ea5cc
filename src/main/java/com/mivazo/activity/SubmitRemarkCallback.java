/*
 * Handles the reply to a remark submission. On success remarkContent takes the text that was sent.
 * On failure the server message is toasted and remarkContent keeps its old value.
 */
package com.mivazo.activity;

import com.mivazo.bean.MyRaceBean;
import com.mivazo.networks.request.RaceLoader;
import com.mivazo.util.ToastUtils;

class SubmitRemarkCallback implements RaceLoader.RaceListener{
    final SubmitRemarkClickListener owner;
    SubmitRemarkCallback(SubmitRemarkClickListener own){owner=own;}

    @Override
    public void onRaceLoaded(MyRaceBean dataBean) {
        owner.activity.remarkContent=owner.activity.editedRemark;
        ToastUtils.show(owner.activity.getApplicationContext(), "");
    }
    @Override
    public void onError(int errorCode, String errorMsg) {
        ToastUtils.show(owner.activity.getApplicationContext(), errorMsg);
    }
}
