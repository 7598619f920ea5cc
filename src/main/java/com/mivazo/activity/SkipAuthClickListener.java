/*
 * Handles the skip button of EnterpriseCertificationActivity according to mode. In mode 2 it asks
 * whether to skip certification, and SkipConfirmAction opens the main screen on confirm. In any
 * other mode it asks whether to discard, and CancelDiscardAction only finishes the activity.
 */
package com.mivazo.activity;

import android.view.View;

import com.mivazo.util.ConfirmDialogs;

/**
 * 跳过认证按钮的点击监听器
 * 处理用户点击跳过认证按钮的事件
 */
class SkipAuthClickListener implements View.OnClickListener {
    // 外部Activity实例引用
    final EnterpriseCertificationActivity activity;
    
    /**
     * 构造方法
     * @param activity 外部Activity实例
     */
    SkipAuthClickListener(EnterpriseCertificationActivity activity) {
        this.activity = activity;
    }
    
    /**
     * 当跳过认证按钮被点击时的回调方法
     * @param v 被点击的View
     */
    @Override
    public void onClick(View v) {
        // 检查当前模式
        if (activity.mode == 2) {
            // 模式2下显示跳过认证确认对话框
            ConfirmDialogs.showStyledDialog(activity, 
                "您确定要跳过认证吗？", 
                "认证通过后邀约成功率更高哦", 
                0,
                new SkipConfirmAction(this));
        } else {
            // 其他模式下显示确认放弃操作的对话框
            ConfirmDialogs.showConfirmDialog(activity, 
                "温馨提示", 
                "是否放弃操作", 
                new CancelDiscardAction(this));
        }
    }
}
