package com.mivazo.ease.utils;

/**
 * Nick and avatar of the logged-in user, set before the chat login.
 */
public class EaseUserCache2 {
    private static final EaseUserCache2 instance = new EaseUserCache2();

    private String nickname;
    private String avatarUrl;

    public static EaseUserCache2 getInstance() {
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
