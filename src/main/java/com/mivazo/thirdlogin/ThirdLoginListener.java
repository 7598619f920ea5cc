package com.mivazo.thirdlogin;

/**
 * Told when a third-party sign-in has given the user's platform profile.
 *
 * userFlag is the platform as the server's regFlag knows it ("1" QQ, "2" WeChat, "3" Weibo; "0"
 * is a phone login), uid the user's id on that platform.
 */
public interface ThirdLoginListener {
    void onThirdLogin(String userFlag, String nickname, String uid, String headimgUrl);
}
