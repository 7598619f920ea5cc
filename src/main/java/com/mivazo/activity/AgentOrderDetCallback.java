/*
 * Handles the server reply to a request made from AgentOrderDetActivity. On success it toasts the
 * server message, reports RESULT_OK and closes the screen, which the order list opened with
 * request code 1000. On error it only toasts the error text and leaves the screen open.
 */
package com.mivazo.activity;

import android.app.Activity;
import android.content.Intent;

import com.mivazo.bean.MyRaceBean;
import com.mivazo.networks.request.RaceLoader;
import com.mivazo.util.ToastUtils;

class AgentOrderDetCallback implements RaceLoader.RaceListener {
    final AgentOrderDetActivity activity;

    AgentOrderDetCallback(AgentOrderDetActivity activity) {
        this.activity = activity;
    }

    /*
     * (non-Javadoc)
     * @see com.mivazo.networks.request.RaceLoader.RaceListener#onRaceLoaded(com.mivazo.bean.MyRaceBean)
     */
    @Override
    public void onRaceLoaded(MyRaceBean raceDetBean) {
        ToastUtils.show(activity.getApplicationContext(), raceDetBean.getMessage());
        // The result Intent carries no extras; only the RESULT_OK code signals that the request
        // succeeded.
        Intent data = new Intent();
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }

    /*
     * (non-Javadoc)
     * @see com.mivazo.networks.request.RaceLoader.RaceListener#onError(int, java.lang.String)
     */
    @Override
    public void onError(int errorCode, String content) {
        ToastUtils.show(activity.getApplicationContext(), content);
    }

}
