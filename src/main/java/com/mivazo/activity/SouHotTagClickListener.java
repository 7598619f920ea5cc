/*
 * Starts a search from a clicked hot-tag view. The tag is used as the keyword.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.view.View;

class SouHotTagClickListener implements View.OnClickListener {
    final SouActivity activity;

    SouHotTagClickListener(SouActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The view's tag must be a String, or the cast throws; a null tag gives a null keyword.
        // The keyword is shown in the top bar's edit text but is not saved to history.
        activity.keyword = (String) view.getTag();
        activity.topBar.setSouEditText(activity.keyword);
        // Scene 1 opens SearchNoticeActivity; any other scene opens HotSearchHomeActivity. Both
        // get the same extras: code 0 and the keyword as name.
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
