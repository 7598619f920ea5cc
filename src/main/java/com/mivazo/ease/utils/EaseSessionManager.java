/*
 * Process-wide singleton that keeps the shared state of the chat screens: a pluggable user
 * provider for nick and avatar lookups, a list of chat activities registered as on screen, and a
 * notifier. The notifier reads that activity list to decide whether a new message needs a status
 * bar notification, and it looks up the sender through the same provider. Chat screens must call
 * pushActivity when shown and popActivity when leaving, because an activity left in the list
 * suppresses every status bar notification.
 */
package com.mivazo.ease.utils;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Vibrator;
import android.support.v4.app.NotificationCompat;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.mivazo.app.MyApplication;
import com.mivazo.ease.bean.EaseUser;

import java.util.ArrayList;
import java.util.List;

/**
 * State of the chat screens: the user provider, the chat activities on screen and the new
 * message notifier.
 */
public class EaseSessionManager {
    /**
     * One shared id, so each new notification replaces the previous one and EaseBaseActivity can
     * cancel it on resume.
     */
    public static final int NOTIFY_ID = 341;
    private static final EaseSessionManager instance = new EaseSessionManager();

    /**
     * Holds the most recently pushed activity first, and each activity at most once.
     */
    private final List<Activity> activities = new ArrayList<Activity>();
    private final Notifier notifier = new Notifier();
    private EaseUserProvider userProvider;

    public static EaseSessionManager getInstance() {
        return instance;
    }

    public void setUserProfileProvider(EaseUserProvider userProvider) {
        this.userProvider = userProvider;
    }

    public EaseUser getUser(String username) {
        // Returns null when no provider has been set, so callers must handle an unknown user.
        return userProvider == null ? null : userProvider.getUser(username);
    }

    public void pushActivity(Activity activity) {
        // The contains check keeps an activity pushed twice from being listed twice; inserting at
        // index 0 keeps the newest screen first.
        if (!activities.contains(activity)) {
            activities.add(0, activity);
        }
    }

    public void popActivity(Activity activity) {
        // Removing an activity that is not in the list does nothing.
        activities.remove(activity);
    }

    public Notifier getNotifier() {
        return notifier;
    }

    public interface EaseUserProvider {
        EaseUser getUser(String userId);
    }

    /**
     * Vibrates and plays the notification sound, at most once every 1.5 s; a message that no chat
     * screen on display shows also gets a status bar notification.
     */
    public class Notifier {
        private long lastNotifyTime;

        public void onNewMsg(EMMessage message) {
            // A message gets a status bar notification only when no chat screen is registered;
            // otherwise it gets only vibration and sound.
            if (activities.isEmpty()) {
                Context context = MyApplication.appContext;
                EaseUser user = getUser(message.getFrom());
                // Falls back to the raw sender id when the provider has no user or the user has no
                // nick.
                String sender = user != null && user.getNick() != null ? user.getNick() : message.getFrom();
                // Text messages show their body, and any other type shows its enum name in
                // brackets; auto-cancel removes the notification once it is tapped.
                NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                        .setSmallIcon(context.getApplicationInfo().icon)
                        .setContentTitle(sender)
                        .setContentText(message.getType() == EMMessage.Type.TXT
                                ? ((EMTextMessageBody) message.getBody()).getMessage() : "[" + message.getType() + "]")
                        .setWhen(message.getMsgTime())
                        .setAutoCancel(true);
                NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                manager.notify(NOTIFY_ID, builder.build());
            }
            vibrateAndPlayTone(message);
        }

        public void vibrateAndPlayTone(EMMessage message) {
            // Calls within 1500 ms of the last accepted one are dropped. For example, after a call
            // at t=0 a message at t=1000 makes no sound, but one at t=1600 does. lastNotifyTime
            // starts at 0, so the first call always passes.
            if (System.currentTimeMillis() - lastNotifyTime < 1500) {
                return;
            }
            lastNotifyTime = System.currentTimeMillis();
            Context context = MyApplication.appContext;
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) {
                // The pattern waits 0 ms, vibrates 180 ms, pauses 80 ms and vibrates 120 ms;
                // repeat index -1 plays it once.
                vibrator.vibrate(new long[]{0, 180, 80, 120}, -1);
            }
            // Plays the default notification sound; the null check covers the case where no
            // ringtone can be loaded.
            Ringtone ringtone = RingtoneManager.getRingtone(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            if (ringtone != null) {
                ringtone.play();
            }
        }
    }
}
