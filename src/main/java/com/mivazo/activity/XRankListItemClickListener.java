/*
 * Opens XRankDetailsActivity with the tapped welfare item's id as the userid extra. Positions at
 * or past the end of welfareItems do nothing, so with five items only positions 0 to 4 open
 * details.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class XRankListItemClickListener implements AdapterView.OnItemClickListener{
    final XRankListActivity activity;

    XRankListItemClickListener(XRankListActivity xRankListActivity) {
        activity = xRankListActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                            long arg3) {
        if (arg2 < activity.welfareItems.size()) {
            Intent intent = new Intent(activity.getApplicationContext(),
                    XRankDetailsActivity.class);
            intent.putExtra("userid", activity.welfareItems.get(arg2)
                    .getId());
            activity.startActivity(intent);
        }
    }
}
