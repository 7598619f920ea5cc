/*
 * Starts a search from a clicked history-tag view. It puts the tag's String into the top bar and
 * opens the results screen. Scene 1 opens SearchNoticeActivity and other scenes open
 * HotSearchHomeActivity, with the same extras as the hot-tag listener.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.view.View;

class SouTagClickListener implements View.OnClickListener {
    final SouActivity activity;

    SouTagClickListener(SouActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A tag that is not a String throws. Unlike a typed search, the keyword is not saved to
        // history again.
        activity.keyword = (String) v.getTag();
        activity.topBar.setSouEditText(activity.keyword);
        if (activity.scene == 1) {
            Intent intent = new Intent(activity.getApplicationContext(), SearchNoticeActivity.class);
            intent.putExtra("code", 0);
            intent.putExtra("name", activity.keyword);
            activity.startActivity(intent);

        } else {
            Intent intent = new Intent(activity.getApplicationContext(), HotSearchHomeActivity.class);
            intent.putExtra("code", 0);
            intent.putExtra("name", activity.keyword);
            activity.startActivity(intent);
        }
    }
}
