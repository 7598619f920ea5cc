/*
 * Receives Weibo authorization callbacks for the share request sent by WBShareActivity; every
 * callback body is empty, so success, errors and cancellation have no effect.
 */
package com.mivazo.wxapi;

import android.os.Bundle;

import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

class WBAuthListener implements WeiboAuthListener {
    final WBShareActivity wbActivity;
    WBAuthListener(WBShareActivity activity) {
        wbActivity = activity;
    }
    @Override
    public void onComplete(Bundle bundle) {

    }

    @Override
    public void onWeiboException(WeiboException e) {

    }

    @Override
    public void onCancel() {
    }
}
