/*
 * Handles the back button of AboutMeActivity, choosing the action by the activity's type field.
 * Type 2 opens CctvMainActivity and closes this screen. Type 5 posts an event before closing. Type
 * 15 steps back through web pages. Any other type just finishes.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.view.View;

class AboutMeBackClickListener implements View.OnClickListener {
    final AboutMeActivity activity;
    AboutMeBackClickListener(AboutMeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.type == 2) {
            Intent intent = new Intent(this.activity.getApplicationContext(), CctvMainActivity.class);
            this.activity.startActivity(intent);
            this.activity.finish();
        } else if (this.activity.type == 5) {
            // type 5 posts likeCount in an ItemInfo (height, with duration 0), then finishes.
            com.mivazo.event.ItemInfo itemInfo = new com.mivazo.event.ItemInfo();
            itemInfo.duration = 0;
            itemInfo.height = this.activity.likeCount;
            com.mivazo.event.EventBusHelper.getBus().post(itemInfo);
            this.activity.finish();
        } else if (this.activity.type == 15) {
            // pageIndex counts the pages opened in the web view. At 3, a click goes back one page
            // and leaves 2. At 1 or below, the activity finishes instead.
            if (this.activity.pageIndex > 1) {
                this.activity.pageIndex--;
                this.activity.webView.goBack();
            } else {
                this.activity.finish();
            }
        } else {
            this.activity.finish();
        }
    }
}
