/*
 * Plays the xuanzhuan_anim_down animation on the area arrow view when the area filter popup is
 * dismissed.
 */
package com.mivazo.activity;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;

import com.mivazo.R;

class SearchNoticeDismissListener implements PopupWindow.OnDismissListener {

    SearchNoticeDismissListener(SearchNoticeActivity activity) {
        this.activity = activity;
    }
    final SearchNoticeActivity activity;

    @Override
    public void onDismiss() {
        // The animation is loaded again from the application context on every dismiss.
        final Animation loadAnimation = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.xuanzhuan_anim_down);

        activity.addArrow.startAnimation(loadAnimation);
    }
}
