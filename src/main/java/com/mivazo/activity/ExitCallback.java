/*
 * Cancel handler for a confirm dialog of EnterpriseCertificationActivity. When the dialog reports
 * a cancel, it finishes that activity, so cancelling leaves the certification screen.
 */
package com.mivazo.activity;

import com.mivazo.util.ConfirmDialogs;

/**
 * 对话框回调处理类
 * 回调触发时结束当前认证页面
 */
class ExitCallback implements ConfirmDialogs.CancelCallback {
    // 外部Activity实例引用
    final EnterpriseCertificationActivity activity;
    
    /**
     * 构造方法
     * @param activity 外部Activity实例
     */
    ExitCallback(EnterpriseCertificationActivity activity) {
        this.activity = activity;
    }
    
    /**
     * 回调方法，结束当前认证页面
     */
    @Override
    public void onCancel() {
        // 结束当前认证页面
        activity.finish();
    }
}
