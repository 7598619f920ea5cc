/*
 * WebChromeClient that watches page progress for AboutMeWebViewClient's activity. Once progress
 * passes 50 (51 counts, 50 does not), it hides userLayout. The visibility check means only the
 * first such update acts, and later updates leave the layout as it is.
 */
package com.mivazo.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 处理WebView进度变化事件的WebChromeClient子类
 * 当加载进度超过50%时隐藏用户信息布局
 */
class HideProgressChromeClient extends WebChromeClient {
    final AboutMeWebViewClient owner;
    
    /**
     * 构造方法
     * @param owner 外部WebViewClient实例引用
     */
    HideProgressChromeClient(AboutMeWebViewClient owner) {
        this.owner = owner;
    }
    
    /**
     * 当WebView加载进度变化时的回调方法
     * @param view WebView实例
     * @param newProgress 新的加载进度（0-100）
     */
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // 当进度超过50%时隐藏用户信息布局
        if (newProgress > 50) {
            // 检查用户信息布局是否可见
            if (owner.activity.userLayout.getVisibility() == View.VISIBLE) {
                // 隐藏用户信息布局
                owner.activity.userLayout.setVisibility(View.GONE);
            }
        }
    }
}
