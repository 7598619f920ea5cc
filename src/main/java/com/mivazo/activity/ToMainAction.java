/*
 * Confirm action held directly by EnterpriseCertificationActivity rather than by a listener. It
 * opens CctvMainActivity in a fresh task, clearing every activity of the old one, and then
 * finishes the certification screen.
 */
package com.mivazo.activity;

import android.content.Intent;

import com.mivazo.util.ConfirmDialogs;

/**
 * 跳到主界面确认对话框的回调处理类
 * 当用户确认要跳过认证时执行此操作
 */
class ToMainAction implements ConfirmDialogs.ConfirmCallback {
    // 外部Activity实例引用
    final EnterpriseCertificationActivity activity;
    
    /**
     * 构造方法
     * @param activity 外部Activity实例
     */
    ToMainAction(EnterpriseCertificationActivity activity) {
        this.activity = activity;
    }
    
    /**
     * 确认回调方法
     * 跳转到主界面并结束当前认证页面
     */
    @Override
    public void onConfirm() {
        // 创建跳转到主界面的Intent
        Intent intent = new Intent(activity.getApplicationContext(), CctvMainActivity.class);
        // 在新任务中启动并清空原有任务栈
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // 启动主界面
        activity.startActivity(intent);
        // 结束当前认证页面
        activity.finish();
    }
}
