/*
 * Asks, through the styled dialog, whether to skip certification whatever the mode. Confirmation
 * goes to SkipAuthToMainAction, which opens the main screen and finishes
 * EnterpriseCertificationActivity. Unlike SkipAuthClickListener, this listener has no discard
 * path.
 */
package com.mivazo.activity;

import android.view.View;

import com.mivazo.util.ConfirmDialogs;

/**
 * 直接跳过认证按钮的点击监听器
 * 处理用户点击直接跳过认证按钮的事件
 */
class SkipAuthDirectClickListener implements View.OnClickListener {
    // 外部Activity实例引用
    final EnterpriseCertificationActivity activity;
    
    /**
     * 构造方法
     * @param activity 外部Activity实例
     */
    SkipAuthDirectClickListener(EnterpriseCertificationActivity activity) {
        this.activity = activity;
    }
    
    /**
     * 当直接跳过认证按钮被点击时的回调方法
     * @param v 被点击的View
     */
    @Override
    public void onClick(View v) {
        // 显示跳过认证确认对话框
        ConfirmDialogs.showStyledDialog(activity, 
            "您确定要跳过认证吗？", 
            "认证通过后邀约成功率更高哦", 
            0,
            new SkipAuthToMainAction(this));
    }
}
