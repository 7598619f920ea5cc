/*
 * Event-bus subscriber that receives the result of a certification submit. It always dismisses the
 * activity's progress dialog first. Code 0 shows a success toast and finishes the screen. Any
 * other code toasts the server message and leaves the screen open.
 */
package com.mivazo.activity;

import android.content.Intent;

import com.mivazo.event.BaseEventSubscriber;
import com.mivazo.event.ResultEvent;
import com.mivazo.util.ToastUtils;

public class CertSubmitEventHandler extends BaseEventSubscriber {

    final PersonalCertificationActivity activity;

    CertSubmitEventHandler(PersonalCertificationActivity activity) {
        this.activity = activity;
    }

    public void onEvent(ResultEvent event) {
        // Dismissed before the branch so neither outcome leaves the progress dialog showing.
        activity.progress.dismiss();
        if (event.code == 0) {
            ToastUtils.show(activity, "提交成功，请等待系统审核");
            // sance 2 also restarts the main screen in a fresh task. Every successful submit
            // finishes this screen.
            if (activity.sance == 2) {
                Intent intent = new Intent(activity.getApplicationContext(), CctvMainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(intent);
            }
            activity.finish();
        } else {
            ToastUtils.show(activity, event.message);
        }
    }
}
