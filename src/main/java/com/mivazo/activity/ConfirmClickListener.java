/*
 * On click, when AboutMeActivity was opened with type 5, posts an ItemInfo event on the shared
 * event bus and closes the activity; for any other type the click does nothing.
 */
package com.mivazo.activity;

import android.view.View;

import com.mivazo.event.EventBusHelper;
import com.mivazo.event.ItemInfo;

class ConfirmClickListener implements View.OnClickListener {
    final AboutMeActivity activity;

    ConfirmClickListener(AboutMeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.type == 5) {
            ItemInfo itemInfo = new ItemInfo();
            itemInfo.duration = 1;
            // The like count travels in the height field, and duration is fixed at 1.
            itemInfo.height = activity.likeCount;
            EventBusHelper.getBus().post(itemInfo);
            activity.finish();
        }
    }
}
