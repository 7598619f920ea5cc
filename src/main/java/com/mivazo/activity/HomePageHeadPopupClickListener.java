/*
 * Shows the user's head icon in an ImagePopup centered over the home page head image, but only
 * when an icon URL is known.
 */
package com.mivazo.activity;

import android.view.Gravity;
import android.view.View;

import com.mivazo.widget.ImagePopup;

class HomePageHeadPopupClickListener implements View.OnClickListener {
    final HomePageActivity activity;

    HomePageHeadPopupClickListener(HomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // An empty URL skips the popup; a null headIconUrl would throw on equals.
        if (!activity.headIconUrl.equals("")) {
            // The new popup replaces whatever loadingDialog held before.
            activity.loadingDialog = new ImagePopup(activity, activity.headIconUrl);
            activity.loadingDialog.showAtLocation(activity.headImage, Gravity.CENTER, 0, 0);
        }
    }
}
