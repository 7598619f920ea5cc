/*
 * Closes InviteDiyAddActivity on click without setting a result.
 */
package com.mivazo.activity;

import android.view.View;

/**
 * 关闭自定义地址
 */
class InviteDiyAddCloseListener implements View.OnClickListener {
    final InviteDiyAddActivity activity;
    InviteDiyAddCloseListener(InviteDiyAddActivity a) { activity = a; }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
