/*
 * Confirm action behind the mode 2 branch of SkipAuthClickListener, with the same steps as
 * SkipAuthToMainAction. It opens CctvMainActivity in a fresh task, clearing every activity of the
 * old one, and finishes the certification activity it reaches through the listener.
 */
package com.mivazo.activity;

import android.content.Intent;

import com.mivazo.util.ConfirmDialogs;

/**
 * 跳过认证确认对话框的回调处理类
 * 当用户确认跳过认证时执行此操作
 */
class SkipConfirmAction implements ConfirmDialogs.ConfirmCallback {
    // 外部SkipAuthClickListener实例引用
    final SkipAuthClickListener owner;
    
    /**
     * 构造方法
     * @param owner 外部SkipAuthClickListener实例
     */
    SkipConfirmAction(SkipAuthClickListener owner) {
        this.owner = owner;
    }
    
    /**
     * 确认回调方法
     * 跳转到主界面并结束当前认证页面
     */
    @Override
    public void onConfirm() {
        // 创建跳转到主界面的Intent
        Intent intent = new Intent(owner.activity.getApplicationContext(), CctvMainActivity.class);
        // 在新任务中启动并清空原有任务栈
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // 启动主界面
        owner.activity.startActivity(intent);
        // 结束当前认证页面
        owner.activity.finish();
    }
}
