package com.mivazo.util;

import android.app.Activity;
import android.view.View;

import com.mivazo.R;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.bean.StatusCode;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;

/**
 * Shares a title, text and link to WeChat, WeChat Moments, QQ zone, Weibo or SMS through the
 * Umeng social service. The share panels (share_dialog) call it with the clicked item; items that
 * are no platform (collect, report) are left to the caller.
 */
public class ShareHelper {

    private static final String DESCRIPTOR = "com.umeng.share";
    private static ShareHelper instance;

    public final UMSocialService shareService;

    private ShareHelper() {
        shareService = UMServiceFactory.getUMSocialService(DESCRIPTOR);
    }

    public static synchronized ShareHelper getInstance(Activity activity) {
        if (instance == null) {
            instance = new ShareHelper();
        }
        return instance;
    }

    /** Shares to the platform of the clicked panel item, telling the user how it went. */
    public void share(Activity activity, View anchor, View item, String title, String content, String url,
            String imageUrl) {
        share(activity, anchor, item, null, title, content, url, imageUrl);
    }

    /** Shares to the platform of the clicked panel item; listener (if any) hears the outcome. */
    public void share(Activity activity, View anchor, View item, SocializeListeners.SnsPostListener listener,
            String title, String content, String url, String imageUrl) {
        SHARE_MEDIA platform = platformOf(item.getId());
        if (platform != null) {
            post(activity, platform, listener, title, content, url);
        }
    }

    /** Shares to the one platform flagged: Moments, WeChat, Weibo or QQ zone. */
    public void share(Activity activity, View anchor, boolean circle, boolean weixin, boolean sina, boolean qzone,
            String title, String content, String url, String imageUrl) {
        SHARE_MEDIA platform = circle ? SHARE_MEDIA.WEIXIN_CIRCLE : weixin ? SHARE_MEDIA.WEIXIN
                : sina ? SHARE_MEDIA.SINA : qzone ? SHARE_MEDIA.QZONE : null;
        if (platform != null) {
            post(activity, platform, null, title, content, url);
        }
    }

    private static SHARE_MEDIA platformOf(int id) {
        if (id == R.id.wx_share) {
            return SHARE_MEDIA.WEIXIN;
        } else if (id == R.id.wxPy_share) {
            return SHARE_MEDIA.WEIXIN_CIRCLE;
        } else if (id == R.id.qzone_share) {
            return SHARE_MEDIA.QZONE;
        } else if (id == R.id.wb_share) {
            return SHARE_MEDIA.SINA;
        } else if (id == R.id.sms_share) {
            return SHARE_MEDIA.SMS;
        }
        return null;
    }

    private void post(final Activity activity, SHARE_MEDIA platform, SocializeListeners.SnsPostListener listener,
            String title, String content, String url) {
        StringBuilder text = new StringBuilder();
        if (title != null && title.trim().length() > 0) {
            text.append(title.trim());
        }
        if (content != null && content.trim().length() > 0) {
            text.append(text.length() > 0 ? "\n" : "").append(content.trim());
        }
        if (url != null && url.length() > 0) {
            text.append(text.length() > 0 ? " " : "").append(url);
        }
        shareService.setShareContent(text.toString());
        if (listener == null) {
            listener = new SocializeListeners.SnsPostListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onComplete(SHARE_MEDIA media, int statusCode, SocializeEntity entity) {
                    if (statusCode == StatusCode.ST_CODE_SUCCESSED) {
                        ToastUtils.show(activity, "分享成功");
                    } else if (statusCode == StatusCode.ST_CODE_ERROR_CANCEL) {
                        ToastUtils.show(activity, "分享取消");
                    } else {
                        ToastUtils.show(activity, "分享失败");
                    }
                }
            };
        }
        shareService.postShare(activity, platform, listener);
    }
}
