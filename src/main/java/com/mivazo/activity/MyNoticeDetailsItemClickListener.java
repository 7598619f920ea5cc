/*
 * Tapping a row opens NoticeDetailsActivity with the id of the notice at that position. The
 * position indexes notices directly, so no header row may precede the data.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class MyNoticeDetailsItemClickListener implements AdapterView.OnItemClickListener {

    final MyNoticeDetailsActivity activity;

    MyNoticeDetailsItemClickListener(MyNoticeDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

        Intent pagerIntent = new Intent();
        pagerIntent.setClass(activity.getApplicationContext(), NoticeDetailsActivity.class);
        pagerIntent.putExtra("id", activity.notices.get(arg2).getId());
        activity.startActivity(pagerIntent);
    }

}
