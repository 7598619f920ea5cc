/*
 * Plays the xuanzhuan_anim_down animation on the type filter arrow when the type filter popup is
 * dismissed, the same way the area popup's dismiss listener does for the area arrow.
 */
package com.mivazo.activity;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;

import com.mivazo.R;

//类型筛选列表退出
class SearchNoticeTypeDismissListener implements PopupWindow.OnDismissListener {

    SearchNoticeTypeDismissListener(SearchNoticeActivity activity) {
        this.activity = activity;
    }

    final SearchNoticeActivity activity;

    @Override
    public void onDismiss() {
        final Animation loadAnimation = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.xuanzhuan_anim_down);

        activity.moldArrow.startAnimation(loadAnimation);
    }
}
