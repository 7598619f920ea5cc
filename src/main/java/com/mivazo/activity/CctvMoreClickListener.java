/*
 * Opens the home more menu popup when the add button is tapped. The null check on morePopup
 * prevents a second popup while one is showing. CctvMorePopupDismissListener clears the field and
 * restores the icon when the popup closes.
 */
package com.mivazo.activity;

import android.view.Gravity;
import android.view.View;

import com.mivazo.R;
import com.mivazo.popwind.HomeMenuPopup;

class CctvMoreClickListener implements View.OnClickListener {
    final CctvMainActivity activity;

    CctvMoreClickListener(CctvMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.morePopup == null) {
            activity.addImage.setBackgroundResource(R.drawable.ic_tab_more_up);
            activity.morePopup = new HomeMenuPopup(activity, activity.screenWidth, new CctvMorePopupItemListener(this));
            activity.morePopup.showAtLocation(activity.addImage, Gravity.BOTTOM, 0, 100);
            activity.morePopup.setOnDismissListener(new CctvMorePopupDismissListener(this));
        }
    }
}
