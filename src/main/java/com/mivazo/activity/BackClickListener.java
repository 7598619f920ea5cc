/*
 * Closes OneiromancyFragmentActivity when its back control is tapped, with no result set.
 */
package com.mivazo.activity;

import android.view.View;

/**
 * 返回点击事件
 *
 */
class BackClickListener implements View.OnClickListener {
    private final OneiromancyFragmentActivity activity;

    /*package*/ BackClickListener(final OneiromancyFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
