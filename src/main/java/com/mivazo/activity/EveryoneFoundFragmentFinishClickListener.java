package com.mivazo.activity;

import android.view.View;

/**
 * 关闭按钮的点击事件监听器
 * 用于处理返回/关闭按钮的点击事件
 */
class EveryoneFoundFragmentFinishClickListener implements View.OnClickListener {
    // 外部类 EveryoneFoundFragmentActivity 的实例引用
    final EveryoneFoundFragmentActivity activity;
    
    /**
     * 构造函数
     * @param activity 外部类实例
     */
    EveryoneFoundFragmentFinishClickListener(EveryoneFoundFragmentActivity activity) {
        // Closes the activity directly, with no confirmation and no result set.
        this.activity = activity;
    }
    
    /**
     * 点击事件处理方法
     * 关闭当前Activity
     * @param v 被点击的View
     */
    @Override
    public void onClick(View v) {
        // 关闭当前Activity
        activity.finish();
    }
}
