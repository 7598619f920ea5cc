// Stand-in for the Umeng social SDK. Its services reach no platform: a share answers the status set
// with setShareStatus (ST_CODE_ERROR_CANCEL by default), a sign-in is cancelled unless a test names
// the signed-in user with setSignedInUser. Answers come on the main thread.
package com.umeng.socialize.controller;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.bean.StatusCode;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class UMServiceFactory {
    private static final Map<String, UMSocialService> services = new HashMap<String, UMSocialService>();
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static int shareStatus = StatusCode.ST_CODE_ERROR_CANCEL;
    private static String[] signedInUser;

    private UMServiceFactory() {
    }

    public static void setShareStatus(int statusCode) {
        shareStatus = statusCode;
    }

    public static void setSignedInUser(String uid, String name, String iconUrl) {
        signedInUser = uid == null ? null : new String[] {uid, name, iconUrl};
    }

    public static synchronized UMSocialService getUMSocialService(String descriptor) {
        UMSocialService service = services.get(descriptor);
        if (service == null) {
            service = new Service(descriptor);
            services.put(descriptor, service);
        }
        return service;
    }

    private static final class Service implements UMSocialService {
        private final SocializeConfig config = new SocializeConfig();
        private final SocializeEntity entity;
        private final Set<SHARE_MEDIA> authorized = EnumSet.noneOf(SHARE_MEDIA.class);

        Service(String descriptor) {
            entity = new SocializeEntity(descriptor);
        }

        @Override
        public SocializeConfig getConfig() {
            return config;
        }

        @Override
        public void setShareContent(String content) {
            entity.setShareContent(content);
        }

        @Override
        public void postShare(Context context, final SHARE_MEDIA platform,
                final SocializeListeners.SnsPostListener listener) {
            // With no listener this stub does nothing at all, whereas the Umeng SDK still posts
            // the share to the platform.
            final int status = shareStatus;
            if (listener == null) {
                return;
            }
            listener.onStart();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onComplete(platform, status, entity);
                }
            });
        }

        @Override
        public void doOauthVerify(Context context, final SHARE_MEDIA platform,
                final SocializeListeners.UMAuthListener listener) {
            // No platform app or sign-in page is opened and onError is never called, unlike the
            // Umeng SDK, which signs in through the platform itself.
            final String[] user = signedInUser;
            if (listener != null) {
                listener.onStart(platform);
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (user == null) {
                        if (listener != null) {
                            listener.onCancel(platform);
                        }
                        return;
                    }
                    authorized.add(platform);
                    if (listener != null) {
                        Bundle values = new Bundle();
                        values.putString("uid", user[0]);
                        // The access token is built from the uid rather than issued by a platform.
                        values.putString("access_token", "token-" + user[0]);
                        listener.onComplete(values, platform);
                    }
                }
            });
        }

        @Override
        public void getPlatformInfo(Context context, final SHARE_MEDIA platform,
                final SocializeListeners.UMDataListener listener) {
            final String[] user = signedInUser;
            listener.onStart();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Profile data comes from setSignedInUser and needs a completed doOauthVerify
                    // on this same service first, while the Umeng SDK fetches the profile from the
                    // platform.
                    if (user == null || !authorized.contains(platform)) {
                        listener.onComplete(StatusCode.ST_CODE_ERROR_CANCEL, null);
                        return;
                    }
                    Map<String, Object> info = new HashMap<String, Object>();
                    if (platform == SHARE_MEDIA.WEIXIN || platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
                        info.put("openid", user[0]);
                        info.put("unionid", user[0]);
                        info.put("nickname", user[1]);
                        info.put("headimgurl", user[2]);
                    } else {
                        info.put("uid", user[0]);
                        info.put("screen_name", user[1]);
                        info.put("profile_image_url", user[2]);
                    }
                    listener.onComplete(StatusCode.ST_CODE_SUCCESSED, info);
                }
            });
        }

        @Override
        public void deleteOauth(Context context, SHARE_MEDIA platform,
                final SocializeListeners.SocializeClientListener listener) {
            authorized.remove(platform);
            if (listener == null) {
                return;
            }
            listener.onStart();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onComplete(StatusCode.ST_CODE_SUCCESSED, entity);
                }
            });
        }
    }
}
