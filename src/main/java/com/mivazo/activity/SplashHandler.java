/*
 * Message handler for ADActivity's countdown. Message 1 shows the remaining seconds on the skip
 * view and decrements showSeconds. Message 2 opens CctvMainActivity and finishes, unless isDone is
 * already set.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class SplashHandler extends Handler {
    final ADActivity activity;

    SplashHandler(ADActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
            case 1:
                // The label is built before the decrement, so with showSeconds at 3 the first
                // message displays 3 and leaves 2.
                String showSec = "跳转\n" + activity.showSeconds + "秒";
                activity.skipView.setText(showSec);
                activity.showSeconds--;
                break;
            case 2:
                // When isDone is already set, message 2 does nothing, so the main screen is not
                // started from here a second time.
                if (!activity.isDone) {
                    Intent intent = new Intent(
                            activity.getApplicationContext(), CctvMainActivity.class);
                    activity.startActivity(intent);
                    activity.finish();
                }
                break;
        }
    }
}
