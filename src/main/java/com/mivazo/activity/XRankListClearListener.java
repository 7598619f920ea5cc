/*
 * Clears the search on XRankListActivity by emptying both the stored keyword and the text in
 * searchEdit; it does not trigger a reload.
 */
package com.mivazo.activity;

import android.view.View;

class XRankListClearListener implements View.OnClickListener {
    final XRankListActivity activity;

    XRankListClearListener(XRankListActivity xRankListActivity) {
        activity = xRankListActivity;
    }

    @Override
    public void onClick(View v) {//清空搜索内容
        activity.keyword = "";
        activity.searchEdit.setText("");
    }
}
