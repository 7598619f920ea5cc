package com.mivazo.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

/**
 * Runs on the looper of the thread that created it. Only message 2 is acted on.
 */
class StartMessageHandler extends Handler {
    final StartActivity activity;

    StartMessageHandler(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 2:
                // Checking and clearing showSplash makes the main-screen launch happen at most
                // once, even if several tasks post message 2.
                if (activity.showSplash) {//代表主界面未打开,应该优先显示     导航页
                    activity.showSplash = false;
                    Intent intent = new Intent(activity.getApplicationContext(), CctvMainActivity.class);
                    activity.startActivity(intent);
                    activity.finish();
                }
                break;
            default:
                break;
        }
    }
}
