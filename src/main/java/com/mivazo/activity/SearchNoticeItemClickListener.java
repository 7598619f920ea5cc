/*
 * Opens the notice detail screen for a tapped search result, passing that result's id as the "id"
 * extra.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.mivazo.bean.NoticeListBean;

/**
 * 搜索结果或选项点击
 */
class SearchNoticeItemClickListener implements AdapterView.OnItemClickListener {

    SearchNoticeItemClickListener(SearchNoticeActivity activity) {
        this.activity = activity;
    }

    final SearchNoticeActivity activity;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        intent.setClass(activity.getApplicationContext(), NoticeDetailsActivity.class);
        // position indexes noticeItems directly, so the adapter must show exactly those items, in
        // that order, with no header rows shifting positions.
        intent.putExtra("id", activity.noticeItems.get(position).getId());
        activity.startActivity(intent);
    }
}
