/*
 * Switches the pager to its first page, the topic list, whose refresh, load-more and scroll
 * handlers sit alongside this one.
 */
package com.mivazo.activity;

import android.view.View;
import android.view.View.OnClickListener;

class FirstTabClickListener implements OnClickListener {

    final OneiromancyFragmentActivity activity;

    FirstTabClickListener(OneiromancyFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.viewPager.setCurrentItem(0);
    }
}
