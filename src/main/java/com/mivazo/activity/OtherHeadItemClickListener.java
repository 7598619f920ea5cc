/*
 * Opens the detail screen for a tapped row in OtherHeadActivity's list, indexing dataList directly
 * by position.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * 列表点击事件
 *
 */
class OtherHeadItemClickListener implements AdapterView.OnItemClickListener {
    private final OtherHeadActivity activity;

    /*package*/
    OtherHeadItemClickListener(final OtherHeadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A row is acted on only when dataList is non-empty and the item's channel is null, equals
        // "", or has isPush() false. A row whose channel is pushed does nothing.
        if (activity.dataList.size()!=0&&(activity.dataList.get(position).getChannel()==null||activity.dataList.get(position).getChannel().equals("")||!activity.dataList.get(position).getChannel().isPush())) {
            // Type 3 opens RebDetOneActivity with the coupon id. Every other type opens
            // DynamicDetailsActivtiy with the item id and its author's user id, so those items
            // need a user.
            if (activity.dataList.get(position).getType() == 3) {
                Intent intent = new Intent(activity.getApplicationContext(), RebDetOneActivity.class);
                intent.putExtra("id", activity.dataList.get(position).getCouponId());
                activity.startActivity(intent);
            } else {
                Intent intent = new Intent(activity.getApplicationContext(), DynamicDetailsActivtiy.class);
                intent.putExtra("objectId", activity.dataList.get(position).getId());
                intent.putExtra("id", activity.dataList.get(position).getUser().getUserId());
                activity.startActivity(intent);
            }
        }
    }
}
