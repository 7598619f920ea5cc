package com.mivazo.ease.widget;

import android.app.NotificationManager;
import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.mivazo.ease.utils.EaseSessionManager;

/**
 * Base of the chat screens: clears the new message notification when one is shown.
 */
public class EaseBaseActivity extends FragmentActivity {

    @Override
    protected void onResume() {
        super.onResume();
        ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancel(EaseSessionManager.NOTIFY_ID);
    }
}
