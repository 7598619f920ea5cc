package com.mivazo.ease.utils;

/**
 * Nick and avatar of the logged-in user, set before the chat login.
 */
public class EaseCurrentUserCache {
    private static final EaseCurrentUserCache instance = new EaseCurrentUserCache();

    private String nickname;
    private String avatarUrl;

    public static EaseCurrentUserCache getInstance() {
        return instance;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }
}
