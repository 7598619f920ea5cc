/*
 * Handles the result of a collect request sent from ActivityTopic. Success shows a fixed toast. An
 * error shows the server message, and error code 800 sends the user through login.
 */
package com.mivazo.activity;

import android.content.Intent;

import com.mivazo.networks.request.ReviewListLoader;
import com.mivazo.util.ToastUtils;

class ActivityTopicCollectCallback implements ReviewListLoader.ReviewCallback {
    final ActivityTopic topic;
    ActivityTopicCollectCallback(ActivityTopic topic) {
        this.topic = topic;
    }

    @Override
    public void onSuccess() {
        ToastUtils.show(topic,"\u6536\u85cf\u6210\u529f");
    }

    @Override
    public void onError(int i, String errorMsg) {
        ToastUtils.show(topic,errorMsg);
        // Code 800 leads to login. Clearing autoLoad before calling login() means this callback
        // tries the automatic login only once. Any later 800 error opens LoginActivity instead.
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
