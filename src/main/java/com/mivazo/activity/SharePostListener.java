/*
 * After a social share completes with code 200, this marks the envelope as shared. It then reports
 * the share to couponShareFinishUrl with the saved token and the envelope id; any other code does
 * nothing.
 */
package com.mivazo.activity;

import com.mivazo.config2.ApiUrls;
import com.mivazo.util.PrefsHelper;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.HashMap;
import java.util.Map;

class SharePostListener implements SocializeListeners.SnsPostListener {

    final RebEnvelopsShare shareActivity;

    SharePostListener(RebEnvelopsShare shareActivity) {
        this.shareActivity = shareActivity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onComplete(SHARE_MEDIA share_media, int iCode, SocializeEntity socializeEntity) {
        if (iCode == 200) {
            Map<String, String> params = new HashMap();
            params.put("token", PrefsHelper.getString(shareActivity.getApplicationContext(), "TOKEN"));
            // Concatenating with an empty string turns envelopeId into a String for the parameter
            // map.
            params.put("id", "" + shareActivity.envelopeId);
            // shared is set before the request is sent, so anything handling its response already
            // sees the flag.
            shareActivity.shared = true;
            shareActivity.request.requestUrlWithParams(ApiUrls.couponShareFinishUrl, params);
        }
    }
}
