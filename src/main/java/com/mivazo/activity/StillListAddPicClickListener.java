/*
 * Opens AddPicActivity from the image list.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;

class StillListAddPicClickListener implements View.OnClickListener {
    final StillListActivity activity;

    StillListAddPicClickListener(StillListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.getApplicationContext(), AddPicActivity.class);
        intent.putExtra("source", true);
        // Only the items on screen are sent, serialized to JSON with fastjson. Items not yet paged
        // in by the load-more or scroll listeners are left out.
        intent.putExtra("data", JSON.toJSONString(activity.displayedItems));
        intent.putExtra("id", activity.id);
        intent.putExtra("name", activity.name);
        // Request code 1000 ties the result to this launch. The source extra is always true here.
        activity.startActivityForResult(intent, 1000);
    }
}
