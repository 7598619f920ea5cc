package com.mivazo.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.mivazo.util.PrefsHelper;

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
                // once, even if several tasks post message 2. A first run (isSplane neither "1"
                // nor "2") opens the guide instead, which comes back here when done.
                if (activity.showSplash) {//代表主界面未打开,应该优先显示     导航页
                    activity.showSplash = false;
                    String splane = PrefsHelper.getStringOrDefault(activity.getApplicationContext(), "isSplane", "0");
                    Intent intent = new Intent(activity.getApplicationContext(), splane.equals("1") || splane.equals("2") ? CctvMainActivity.class : SplaneActivity.class);
                    activity.startActivity(intent);
                    activity.finish();
                }
                break;
            default:
                break;
        }
    }
}
