package com.mivazo.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.mivazo.util.AppUtils;

/**
 * 自定义接收器
 */
public class MyJpushMessageReceiver extends BroadcastReceiver {

    /**
     * Logs only broadcasts with the app's own received action; any other action is ignored.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        if ("com.mivazo.MESSAGE_RECEIVED_ACTION".equals(intent.getAction())) {
            String messge = intent.getStringExtra("message");
            String extras = intent.getStringExtra("extras");
            StringBuilder showMsg = new StringBuilder();
            // A null message still logs as "message : null"; the extras line is added only when
            // extras are non-empty.
            showMsg.append("message : " + messge + "\n");
            if (!AppUtils.isEmpty(extras)) {
                showMsg.append("extras : " + extras + "\n");
            }

            Log.i("lqi", "MyJpushMessageReceiver---->" + showMsg.toString());
        }
    }

}
