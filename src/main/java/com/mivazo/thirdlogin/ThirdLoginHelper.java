/*
 * Wraps one Umeng UMSocialService for third-party sign-in. authorize installs an SSO handler and
 * starts OAuth. On success, loadProfile fetches the platform profile and maps its fields into the
 * four strings of ThirdLoginListener.onThirdLogin. Failures and cancels show a toast and go no
 * further. revokeAuthorize removes an authorization and ignores the outcome.
 */
package com.mivazo.thirdlogin;

import android.app.Activity;
import android.os.Bundle;

import com.mivazo.util.ToastUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.bean.StatusCode;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;
import com.umeng.socialize.sso.UMSsoHandler;

import java.util.Map;

/**
 * Sign-in with QQ, WeChat or Weibo through the Umeng social service: authorizes the platform,
 * reads the user's profile from it and hands it to the ThirdLoginListener.
 */
public class ThirdLoginHelper {

    private static final String DESCRIPTOR = "com.umeng.login";

    private final Activity activity;
    private UMSocialService loginService;
    private ThirdLoginListener listener;
    /** The SSO handler of the platform being authorized; the screen passes its results on. */
    public UMSsoHandler ssoHandler;

    public ThirdLoginHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Must run before authorize or revokeAuthorize, because loginService stays null until this
     * call.
     */
    public void init() {
        loginService = UMServiceFactory.getUMSocialService(DESCRIPTOR);
    }

    public void setListener(ThirdLoginListener listener) {
        this.listener = listener;
    }

    public void authorize(final SHARE_MEDIA platform) {
        // A new handler on each call replaces the previous one, so ssoHandler always belongs to
        // the most recent platform being authorized.
        ssoHandler = new UMSsoHandler(platform);
        loginService.getConfig().setSsoHandler(ssoHandler);
        loginService.doOauthVerify(activity, platform, new SocializeListeners.UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA media) {
            }

            @Override
            public void onComplete(Bundle values, SHARE_MEDIA media) {
                // A null bundle counts as failure. Any non-null bundle goes straight on to the
                // profile request, using the platform the SDK reports back.
                if (values == null) {
                    ToastUtils.show(activity, "授权失败");
                    return;
                }
                loadProfile(media);
            }

            @Override
            public void onError(SocializeException e, SHARE_MEDIA media) {
                ToastUtils.show(activity, "授权失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA media) {
                ToastUtils.show(activity, "授权取消");
            }
        });
    }

    private void loadProfile(final SHARE_MEDIA platform) {
        loginService.getPlatformInfo(activity, platform, new SocializeListeners.UMDataListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onComplete(int statusCode, Map<String, Object> info) {
                // A non-success code and a missing map both end with a toast, and the listener is
                // never told of the failure.
                if (statusCode != StatusCode.ST_CODE_SUCCESSED || info == null) {
                    ToastUtils.show(activity, "获取用户信息失败");
                    return;
                }
                // With no listener, the fetched profile is simply dropped.
                if (listener == null) {
                    return;
                }
                if (platform == SHARE_MEDIA.WEIXIN) {
                    // WeChat prefers unionid and falls back to openid. For example, a profile with
                    // no unionid but openid "o1" reports uid "o1" under flag "2".
                    Object unionId = info.get("unionid");
                    listener.onThirdLogin("2", str(info.get("nickname")),
                            str(unionId != null ? unionId : info.get("openid")), str(info.get("headimgurl")));
                } else {
                    // QQ maps to "1", and every other non-WeChat platform, Weibo included, maps to
                    // "3". All of them read screen_name, uid and profile_image_url.
                    listener.onThirdLogin(platform == SHARE_MEDIA.QQ ? "1" : "3", str(info.get("screen_name")),
                            str(info.get("uid")), str(info.get("profile_image_url")));
                }
            }
        });
    }

    public void revokeAuthorize(SHARE_MEDIA platform) {
        // The callbacks are empty, so neither success nor failure of the revoke is seen.
        loginService.deleteOauth(activity, platform, new SocializeListeners.SocializeClientListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onComplete(int statusCode, SocializeEntity entity) {
            }
        });
    }

    private static String str(Object value) {
        // Absent fields become "" instead of null, so onThirdLogin always receives non-null
        // strings.
        return value == null ? "" : value.toString();
    }
}
