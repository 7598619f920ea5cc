package com.mivazo.activity;

import android.view.View;

// 关闭按钮点击监听器
class FansFinishClickListener implements View.OnClickListener {
    // 外部类 FocusFansActivity 的实例引用
    final FocusFansActivity activity;
    
    /**
     * 构造函数
     * @param activity FocusFansActivity 实例
     */
    FansFinishClickListener(FocusFansActivity activity) {
        this.activity = activity;
    }

    /**
     * 视图点击事件回调方法
     * 当点击关闭按钮时结束当前Activity
     * @param v 被点击的View对象
     */
    @Override
    public void onClick(View v) {
        // Finishes directly, with no confirmation and no result set for the caller.
        activity.finish();
    }
}
