/*
 * Reports a request outcome on the image list as a toast. On success it shows the response's
 * message, and on failure the error text. It changes no list, adapter or refresh state.
 */
package com.mivazo.activity;

import com.mivazo.bean.MyRaceBean;
import com.mivazo.networks.request.RaceLoader;
import com.mivazo.util.ToastUtils;

class StillListErrorCallback implements RaceLoader.RaceListener {
    final StillListActivity activity;

    StillListErrorCallback(StillListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRaceLoaded(MyRaceBean data) {
        ToastUtils.show(activity.getApplicationContext(), (data.getMessage()));
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        ToastUtils.show(activity.getApplicationContext(), (errorMessage));
    }
}
