/*
 * Finishes PayOrderActivity when its close or back control is tapped. No result is set, so the
 * caller receives the default cancelled result.
 */
package com.mivazo.activity;

import android.view.View;

/**
 * 关闭、返回事件绑定类
 *
 */
class PayOrderCloseClickListener implements View.OnClickListener {
    private final PayOrderActivity activity;

    /*package*/ PayOrderCloseClickListener(final PayOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
