// Stand-in for the Hyphenate SDK: the chat client; accounts, logins and chats live in memory.
package com.hyphenate.chat;

import android.text.TextUtils;

import com.hyphenate.EMCallBack;

import java.util.HashMap;
import java.util.Map;

public class EMClient {
    private static final EMClient instance = new EMClient();

    private final EMChatManager chatManager = new EMChatManager();
    private final EMContactManager contactManager = new EMContactManager();
    private final EMGroupManager groupManager = new EMGroupManager();
    private final EMChatRoomManager chatroomManager = new EMChatRoomManager();
    private final Map<String, String> passwords = new HashMap<String, String>();
    private String currentUser = "";

    public static EMClient getInstance() {
        return instance;
    }

    /** The first login of a user name sets its password; later logins must give the same one. */
    public void login(String username, String password, EMCallBack callback) {
        if (TextUtils.isEmpty(username)) {
            callback.onError(101, "invalid user name");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            callback.onError(102, "invalid password");
            return;
        }
        // Unlike the Hyphenate SDK, which checks the account on its server and answers later, no
        // account has to exist beforehand and the callback runs before login returns.
        synchronized (this) {
            String known = passwords.get(username);
            if (known != null && !known.equals(password)) {
                callback.onError(202, "user authentication failed");
                return;
            }
            passwords.put(username, password);
            currentUser = username;
        }
        callback.onSuccess();
    }

    public void logout(boolean unbindToken, EMCallBack callback) {
        synchronized (this) {
            // unbindToken is ignored.
            currentUser = "";
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public synchronized boolean isLoggedInBefore() {
        return currentUser.length() > 0;
    }

    public boolean isConnected() {
        return isLoggedInBefore();
    }

    public synchronized String getCurrentUser() {
        return currentUser;
    }

    /** The nick only shows in push notifications, which this stand-in doesn't send. */
    public boolean updateCurrentUserNick(String nick) {
        return isLoggedInBefore();
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMContactManager contactManager() {
        return contactManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public EMChatRoomManager chatroomManager() {
        return chatroomManager;
    }
}
