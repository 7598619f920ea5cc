/*
 * Plays the downward arrow animation on hotAddImage when the popup closes, reversing the upward
 * one started on open. It reaches the activity through its PopupClickListener.
 */
package com.mivazo.activity;

import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;

import com.mivazo.R;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final PopupClickListener parent;

    PopupDismissListener(PopupClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onDismiss() {
        //设置箭头向下动画
        parent.activity.hotAddImage.startAnimation(AnimationUtils.loadAnimation(parent.activity.getApplicationContext(), R.anim.xuanzhuan_anim_down));

    }
}
