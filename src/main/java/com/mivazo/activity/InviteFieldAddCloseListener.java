/*
 * Closes InviteFieldAddActivity on click without setting a result for its caller.
 */
package com.mivazo.activity;

import android.view.View;

/**
 * 关闭添加页面
 */
class InviteFieldAddCloseListener implements View.OnClickListener {
    final InviteFieldAddActivity activity;
    InviteFieldAddCloseListener(InviteFieldAddActivity a) { activity = a; }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
