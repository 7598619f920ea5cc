package com.mivazo.activity;

import android.view.View;

/**
 * 回到顶部按钮的点击监听器
 * 点击时将ListView滚动到顶部
 */
class ScrollToTopClickListener implements View.OnClickListener {
    // 外部Activity实例引用
    final EveryoneFoundFragmentActivity activity;
    
    /**
     * 构造方法
     * @param activity 外部Activity实例
     */
    ScrollToTopClickListener(EveryoneFoundFragmentActivity activity) {
        // setSelection(0) jumps straight to the first item with no smooth scroll.
        this.activity = activity;
    }
    
    /**
     * 按钮点击事件处理方法
     * 将ListView滚动到顶部
     * @param v 被点击的View
     */
    @Override
    public void onClick(View v) {
        // 将ListView定位到第一项（滚动到顶部）
        activity.topicListView.setSelection(0);
    }
}
