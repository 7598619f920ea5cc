/*
 * Receives the send-invite request result. An error toasts the message and makes submitButton
 * clickable again, while a loaded result with retCode 0 toasts a success message and finishes the
 * activity.
 */
package com.mivazo.activity;

import com.mivazo.bean.MyRaceBean;
import com.mivazo.networks.request.RaceLoader;
import com.mivazo.util.ToastUtils;

class SendInviteCallback implements RaceLoader.RaceListener {
    final InviteFirstActivity activity;

    SendInviteCallback(InviteFirstActivity activity1) {
        activity = activity1;
    }

    @Override
    public void onError(int i, String s) {
        ToastUtils.show(activity.getApplicationContext(), s);
        // Re-enables the submit button only if it was set unclickable.
        if (!activity.submitButton.isClickable()) {
            activity.submitButton.setClickable(true);
        }
    }

    @Override
    public void onRaceLoaded(MyRaceBean myracebean) {
        // A nonzero retCode does nothing here: no toast, and submitButton is left as it is.
        if (myracebean.getRetCode() == 0) {
            ToastUtils.show(activity.getApplicationContext(), "\u53d1\u9001\u9080\u7ea6\u6210\u529f\uff0c\u8bf7\u7b49\u5f85\u827a\u4eba\u63a5\u5355");
            activity.finish();
        }
    }
}
