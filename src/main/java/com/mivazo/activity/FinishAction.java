/*
 * Confirm action for a dialog on EnterpriseCertificationActivity. Confirming just finishes that
 * activity and starts no screen in its place, unlike ToMainAction, which opens the main screen
 * first.
 */
package com.mivazo.activity;

import com.mivazo.util.ConfirmDialogs;

/**
 * 结束Activity确认对话框的回调处理类
 * 当用户确认放弃操作时执行此操作
 */
class FinishAction implements ConfirmDialogs.ConfirmCallback {
    // 外部Activity实例引用
    final EnterpriseCertificationActivity activity;
    
    /**
     * 构造方法
     * @param activity 外部Activity实例
     */
    FinishAction(EnterpriseCertificationActivity activity) {
        this.activity = activity;
    }
    
    /**
     * 确认回调方法
     * 结束当前Activity
     */
    @Override
    public void onConfirm() {
        // 结束当前Activity
        activity.finish();
    }
}
