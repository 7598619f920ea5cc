/*
 * Handles the result event of a race submission. It closes the progress dialog first. On code 0 it
 * posts a review bean carrying the play role id to the event bus and finishes the activity for
 * help types 0 and 1. Any other code shows the event message.
 */
package com.mivazo.activity;

import android.widget.Toast;

import com.mivazo.bean.ReviewBean;
import com.mivazo.event.BaseEventSubscriber;
import com.mivazo.event.EventBusHelper;
import com.mivazo.event.ResultEvent;
import com.mivazo.util.ToastUtils;

public class MyRaceSubmitEventReceiver extends BaseEventSubscriber {
    final MyRaceActivity activity;

    MyRaceSubmitEventReceiver(MyRaceActivity activity) {
        this.activity = activity;
    }

    public void onEvent(ResultEvent event) {
        // Dismissed before the branch, so the dialog closes on both success and failure.
        activity.progressDialog.dismiss();

        if (event.code == 0) {
            ReviewBean bean = new ReviewBean();
            bean.setRetCode(0);
            bean.setMessage("");
            bean.setResult(activity.playRoleId);
            // Subscribers receive the play role id as the result, with retCode 0 and an empty
            // message.
            EventBusHelper.getBus().post(bean);

            // 信息提交成功
            if (activity.helpType == 0) {
                Toast.makeText(activity.getApplicationContext(), "提交成功，请等待系统审核", Toast.LENGTH_SHORT).show();
                activity.finish();

            } else if (activity.helpType == 1) {
                ToastUtils.show(activity, "提交成功，请等待系统审核");
                activity.finish();
            }

        } else {
            ToastUtils.show(activity, event.message);
        }
    }
}
