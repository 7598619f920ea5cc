// Stand-in for the Umeng social SDK: single sign-on with a platform's own app. The stand-in answers
// sign-ins itself (see UMServiceFactory), so no platform app returns a result here.
package com.umeng.socialize.sso;

import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMSsoHandler {
    private final SHARE_MEDIA platform;

    public UMSsoHandler(SHARE_MEDIA platform) {
        this.platform = platform;
    }

    public int getRequstCode() {
        return 5650 + platform.ordinal();
    }

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
