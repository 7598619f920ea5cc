/*
 * Closes InviteAddActivity on click without returning a result.
 */
package com.mivazo.activity;

import android.view.View;

/**
 * 关闭邀约新增
 */
class InviteAddCloseListener implements View.OnClickListener {
    final InviteAddActivity activity;
    InviteAddCloseListener(InviteAddActivity a) { activity = a; }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
