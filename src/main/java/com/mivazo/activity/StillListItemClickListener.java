/*
 * Opens the full-screen image pager from a tapped grid cell.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

class StillListItemClickListener implements AdapterView.OnItemClickListener {
    final StillListActivity activity;

    StillListItemClickListener(StillListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, ImagePagerActivity.class);
        // The list comes from the activity's getOriginalImages. The tapped position is passed
        // unchanged as the index to start at, so the two must use the same order.
        ArrayList<String> arrayList = activity.getOriginalImages();
        intent.putStringArrayListExtra("image_urls", arrayList);
        intent.putExtra("image_index", position);
        activity.startActivity(intent);
    }
}
