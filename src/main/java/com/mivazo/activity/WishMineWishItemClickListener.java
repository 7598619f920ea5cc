/*
 * Opens WishListInfoActivity for the tapped wish from the user's own list. It passes the wish id,
 * author nickname, display time, author avatar, author id and praise count as extras.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class WishMineWishItemClickListener implements AdapterView.OnItemClickListener {
    final WishMineActivity activity;

    WishMineWishItemClickListener(WishMineActivity wishMineActivity) {
        this.activity = wishMineActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Intent intent = new Intent(activity.getApplicationContext(), WishListInfoActivity.class);
        // Position i indexes myItems, the list filled by WishMineWishListCallback, so its order
        // must match the adapter rows. Each item needs a non-null user for the author fields.
        intent.putExtra("objectId", activity.myItems.get(i).getId());
        intent.putExtra("name", activity.myItems.get(i).getUser().getNickName());
        intent.putExtra("time", activity.myItems.get(i).getShowTime());
        intent.putExtra("image", activity.myItems.get(i).getUser().getHeadIcon());
        intent.putExtra("uid", activity.myItems.get(i).getUser().getUserId());
        intent.putExtra("like", activity.myItems.get(i).getPraiseNum());
        activity.startActivity(intent);
    }
}
