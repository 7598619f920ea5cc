/*
 * Click handler that finishes XRankListActivity whichever view is tapped, closing the list screen.
 */
package com.mivazo.activity;

import android.view.View;

class XRankListCloseListener implements View.OnClickListener {
    final XRankListActivity activity;

    XRankListCloseListener(XRankListActivity xRankListActivity) {
        activity = xRankListActivity;
    }

    //关闭
    @Override
    public void onClick(View v) {
        activity.finish();

    }
}
