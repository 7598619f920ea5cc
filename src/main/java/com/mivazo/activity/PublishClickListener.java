/*
 * Guards the publish button of EveryoneFoundFragmentActivity. A logged-in user gets the popup
 * through showPopup, and anyone else is sent to LoginActivity with no popup shown.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.view.View;

import com.mivazo.util.AppUtils;

/**
 * 发布按钮的点击事件监听器
 * 用于处理发布按钮的点击事件，包括登录状态检查
 */
class PublishClickListener implements View.OnClickListener {
    // 外部类 EveryoneFoundFragmentActivity 的实例引用
    final EveryoneFoundFragmentActivity activity;
    
    /**
     * 构造函数
     * @param activity 外部类实例
     */
    PublishClickListener(EveryoneFoundFragmentActivity activity) {
        this.activity = activity;
    }
    
    /**
     * 点击事件处理方法
     * @param v 被点击的View
     */
    @Override
    public void onClick(View v) {
        // 检查用户是否已登录
        if (AppUtils.isLoggedIn(activity.getApplicationContext())) {
            // 已登录，显示发布弹出菜单
            activity.showPopup();
        } else {
            // 未登录，跳转到登录页面
            Intent intent = new Intent(activity.getApplicationContext(), com.mivazo.activity.LoginActivity.class);
            // Nothing here reopens the popup after login, so the user has to tap publish again.
            activity.startActivity(intent);
        }
    }
}
