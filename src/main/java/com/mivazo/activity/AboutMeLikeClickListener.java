/*
 * Forwards a click to the activity's like request, submitting a praise for the activity's current
 * object id with request code one and the value "1".
 */
package com.mivazo.activity;

import android.view.View;

import com.mivazo.config2.ApiUrls;

class AboutMeLikeClickListener implements View.OnClickListener {
    final AboutMeActivity activity;

    AboutMeLikeClickListener(AboutMeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.likeRequest.submitPraise(ApiUrls.requestCodeOne, activity.objId, "1");
    }
}
