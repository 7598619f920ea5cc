/*
 * Opens WishCusInfoActivity for the tapped wish, passing its id, review count and praise count
 * from the request's page items.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Item click callback of the wish list. Shows the wish detail page.
 */

class WishItemClickListener implements AdapterView.OnItemClickListener {
    final WishActivity activity;

    WishItemClickListener(WishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent i = new Intent(activity.getApplicationContext(), WishCusInfoActivity.class);
        // position indexes getItems() directly, so it must match the adapter's row order.
        i.putExtra("objectId", activity.wishRequest.getPageInfo().getItems().get(position).getId());
        i.putExtra("review", activity.wishRequest.getPageInfo().getItems().get(position).getReviewNum());
        i.putExtra("praise", activity.wishRequest.getPageInfo().getItems().get(position).getPraiseNum());
        // CLEAR_TOP closes any activities above a WishCusInfoActivity already in the task.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(i);
    }
}
