/*
 * Finishes OneiromancyFragmentActivity when its close control is tapped, the same action as
 * BackClickListener.
 */
package com.mivazo.activity;

import android.view.View;

/**
 * 关闭点击事件监听类
 *
 */
class CloseClickListener implements View.OnClickListener {
    private final OneiromancyFragmentActivity activity;

    /*package*/ CloseClickListener(final OneiromancyFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
