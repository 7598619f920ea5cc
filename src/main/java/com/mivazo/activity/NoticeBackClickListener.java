/*
 * Closes the notice details screen by finishing NoticeDetailsActivity when the bound view is
 * clicked.
 */
package com.mivazo.activity;

import android.view.View;

class NoticeBackClickListener implements View.OnClickListener {
    final NoticeDetailsActivity activity;

    NoticeBackClickListener(NoticeDetailsActivity noticeDetailsActivity) {
        activity = noticeDetailsActivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
