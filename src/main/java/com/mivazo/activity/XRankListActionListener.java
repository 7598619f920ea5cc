/*
 * Click handler that asks XRankListActivity to start its share task through startShareTask.
 */
package com.mivazo.activity;

import android.view.View;

class XRankListActionListener implements View.OnClickListener {
    final XRankListActivity activity;

    XRankListActionListener(XRankListActivity xRankListActivity) {
        activity = xRankListActivity;
    }

    @Override
    public void onClick(View v) {
        activity.startShareTask();
    }
}
