package com.mivazo.ease.utils;

import com.mivazo.ease.bean.EaseUser;

/**
 * Looks chat users up through the user provider of EaseSessionManager.
 */
public class EaseUserCache {

    /**
     * The user's nick, or null when no provider knows the user.
     */
    public static String getUserInfo(String username) {
        EaseUser user = EaseSessionManager.getInstance().getUser(username);
        return user == null ? null : user.getNick();
    }
}
