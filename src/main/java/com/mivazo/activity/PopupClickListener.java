/*
 * Shows a HotAddPopup built from the activity's cityData below its titleBar and rotates
 * hotAddImage upward as it opens. PopupDismissListener rotates the image back when the popup
 * closes.
 */
package com.mivazo.activity;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.mivazo.R;
import com.mivazo.widget.HotAddPopup;

/**
 * 弹窗点击事件
 *
 */
class PopupClickListener implements View.OnClickListener {
    final OneiromancyFragmentActivity activity;

    /*package*/ PopupClickListener(final OneiromancyFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A tap while the popup is showing does nothing, so only one popup is open at a time. A
        // new popup is built on each open, so it always uses the current cityData.
        if (activity.placeholderView == null || !activity.placeholderView.isShowing()) {
            //显示箭头动画
            activity.hotAddImage.startAnimation(AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.xuanzhuan_anim_up));
            activity.placeholderView = new HotAddPopup(activity, activity.cityData, activity.listItemClickListener);
            activity.placeholderView.setOnDismissListener(new PopupDismissListener(this));
            activity.placeholderView.showAsDropDown(activity.titleBar);
        }
    }
}
