/*
 * Reports the outcome of a RaceLoader request on the order detail screen as a toast: the bean's
 * message on success, or the error message on failure. No other state changes.
 */
package com.mivazo.activity;

import com.mivazo.bean.MyRaceBean;
import com.mivazo.networks.request.RaceLoader;

class MyOrderDetRaceCallback implements RaceLoader.RaceListener {
    final MyOrderDetActivity activity;
    MyOrderDetRaceCallback(MyOrderDetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRaceLoaded(MyRaceBean bean) {
        com.mivazo.util.ToastUtils.show(this.activity.getApplicationContext(), bean.getMessage());
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        com.mivazo.util.ToastUtils.show(this.activity.getApplicationContext(), errorMessage);
    }
}
