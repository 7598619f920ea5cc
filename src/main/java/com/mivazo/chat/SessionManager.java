package com.mivazo.chat;

import android.content.Context;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

/**
 * The app's chat session: which app user the chat login belongs to, and the logout that ends it.
 * The Hyphenate client itself is reached through EMClient.
 */
public class SessionManager {

    private static final SessionManager instance = new SessionManager();

    private Context appContext;
    private String currentUserName;

    private SessionManager() {
    }

    public static SessionManager getInstance() {
        return instance;
    }

    /** Called once from the Application. */
    public synchronized void init(Context context) {
        if (appContext == null) {
            appContext = context.getApplicationContext();
        }
    }

    /** The app user (USERID) whose chat login follows; set before EMClient.login. */
    public synchronized void setCurrentUserName(String userName) {
        currentUserName = userName;
    }

    /**
     * Logs the current user out of chat; unbindDeviceToken also stops push to this device. The
     * callback (may be null) hears the outcome.
     */
    public void logout(boolean unbindDeviceToken, EMCallBack callback) {
        synchronized (this) {
            currentUserName = null;
        }
        EMClient.getInstance().logout(unbindDeviceToken, callback);
    }
}
