/*
 * Click handler for the close control of XRankDetailsActivity; any tap finishes the activity.
 */
package com.mivazo.activity;

import android.view.View;

class XRankDetailsBackListener implements View.OnClickListener{
    final XRankDetailsActivity activity;

    XRankDetailsBackListener(XRankDetailsActivity xRankDetailsActivity) {
        activity = xRankDetailsActivity;
    }

    //关闭
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
