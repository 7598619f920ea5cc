/*
 * Receives the result of the business cooperation submission. Success shows a thank-you toast and
 * closes the screen. An error shows the server message and clears isSubmitting so the form can be
 * sent again.
 */
package com.mivazo.activity;

import com.mivazo.bean.MyRaceBean;
import com.mivazo.networks.request.MyRaceLoader;
import com.mivazo.util.ToastUtils;

class CooperationCallback implements MyRaceLoader.MyRaceCallback {
    final BusinessCooperationActivity activity;

    CooperationCallback(BusinessCooperationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataLoaded(MyRaceBean myRaceBean) {
        ToastUtils.show(activity, "感谢您的支持，如果资料符合，我们会尽快与您联系！");
        activity.finish();
    }

    @Override
    public void onError(int i, String s) {
        ToastUtils.show(activity, s);
        activity.isSubmitting = false;
    }
}
