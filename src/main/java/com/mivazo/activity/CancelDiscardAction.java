/*
 * Confirm action for the discard dialog that SkipAuthClickListener shows outside mode 2. On
 * confirm it finishes the certification activity, which it reaches through the listener's activity
 * field.
 */
package com.mivazo.activity;

import com.mivazo.util.ConfirmDialogs;

/**
 * 确认放弃操作对话框的回调处理类
 * 当用户确认放弃操作时执行此操作
 */
class CancelDiscardAction implements ConfirmDialogs.ConfirmCallback {
    // 外部SkipAuthClickListener实例引用
    final SkipAuthClickListener owner;
    
    /**
     * 构造方法
     * @param owner 外部SkipAuthClickListener实例
     */
    CancelDiscardAction(SkipAuthClickListener owner) {
        this.owner = owner;
    }
    
    /**
     * 确认回调方法
     * 结束当前认证页面
     */
    @Override
    public void onConfirm() {
        // 结束当前认证页面，放弃操作
        owner.activity.finish();
    }
}
