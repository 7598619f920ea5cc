/*
 * Opens WishCusInfoActivity for the tapped row of the custom-wish list. It passes the item's id,
 * review count and praise count, read from cusRequest's page items at the same position.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class WishMineCusItemClickListener implements AdapterView.OnItemClickListener {
    final WishMineActivity activity;

    WishMineCusItemClickListener(WishMineActivity wishMineActivity) {
        this.activity = wishMineActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Intent intent = new Intent(activity.getApplicationContext(), WishCusInfoActivity.class);
        // Position i indexes cusRequest's item list directly, so that list must follow the
        // adapter's row order.
        intent.putExtra("objectId", activity.cusRequest.getPageInfo().getItems().get(i).getId());
        intent.putExtra("review", activity.cusRequest.getPageInfo().getItems().get(i).getReviewNum());
        intent.putExtra("praise", activity.cusRequest.getPageInfo().getItems().get(i).getPraiseNum());
        // CLEAR_TOP removes any activities stacked above an existing WishCusInfoActivity in the
        // task, instead of piling another copy on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }
}
