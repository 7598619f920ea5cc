/*
 * Click handler that finishes the MyNoticeDetailsActivity passed to its constructor, closing that
 * screen whenever the bound view is tapped.
 */
package com.mivazo.activity;

import android.view.View;

class NoticeDetailsCloseListener implements View.OnClickListener {

    final MyNoticeDetailsActivity noticeDetailsActivity;

    NoticeDetailsCloseListener(MyNoticeDetailsActivity activity) {
        this.noticeDetailsActivity = activity;
    }

    @Override
    public void onClick(View v) {
        noticeDetailsActivity.finish();
    }
}
