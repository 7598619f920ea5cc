/*
 * Follows the same flow as the collect callback, but for a report request on ActivityTopic. It
 * shows a fixed toast on success and the error message on failure, and error code 800 sends the
 * user through login.
 */
package com.mivazo.activity;

import android.content.Intent;

import com.mivazo.bean.MyRaceBean;
import com.mivazo.networks.request.MyRaceReportRequest;
import com.mivazo.util.ToastUtils;

class ActivityTopicReportCallback implements MyRaceReportRequest.MyRaceCallback{
    final ActivityTopic topic;
    ActivityTopicReportCallback(ActivityTopic topic) {
        this.topic = topic;
    }

    @Override
    public void onSuccess(MyRaceBean raceBean) {
        ToastUtils.show(topic,"\u4e3e\u62a5\u6210\u529f");
    }

    @Override
    public void onError(int i, String msg) {
        ToastUtils.show(topic,msg);
        // autoLoad works as a one-shot flag. The first 800 error calls topic.login() in place and
        // clears the flag. Any later 800 error launches LoginActivity instead.
        if (i==800){
            if (topic.autoLoad){
                topic.autoLoad = false;
                topic.login();
            }else {
                Intent loginIntent = new Intent(topic.getApplicationContext(), LoginActivity.class);
                topic.startActivity(loginIntent);
            }
        }
    }
}
