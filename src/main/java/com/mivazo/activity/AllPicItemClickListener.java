/*
 * Opens the still list screen for the item behind the tapped "more" control and passes its images
 * as a JSON string, the user id, the item id and name, and type true.
 */
package com.mivazo.activity;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.mivazo.adapters.AtlasListAdapter;

class AllPicItemClickListener implements AtlasListAdapter.OnMoreClickListener {
    final AllPicActivity activity;

    AllPicItemClickListener(AllPicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMoreClick(int position) {
        Intent intent = new Intent(activity.getApplicationContext(), StillListActivity.class);
        intent.putExtra("content", JSON.toJSONString(activity.items.get(position).getImgs()));
        intent.putExtra("type", true);
        intent.putExtra("user_id", activity.userId);
        intent.putExtra("id", activity.items.get(position).getId());
        intent.putExtra("name", activity.items.get(position).getName());
        // Started for a result under request code 1000, so the activity is told when that screen
        // closes.
        activity.startActivityForResult(intent, 1000);
    }
}
