/*
 * Finishes OrderActivity when its close control is tapped.
 */
package com.mivazo.activity;

import android.view.View;

/**
 * 关闭事件
 *
 */
class OrderCloseClickListener implements View.OnClickListener {
    private final OrderActivity activity;

    /*package*/ OrderCloseClickListener(final OrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
            activity.finish();
    }
}
