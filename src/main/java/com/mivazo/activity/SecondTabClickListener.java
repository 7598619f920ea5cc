/*
 * Switches the pager to its second page, the wish list, which NoticeListEventSubscriber handles as
 * any page other than 0.
 */
package com.mivazo.activity;

import android.view.View;
import android.view.View.OnClickListener;

class SecondTabClickListener implements OnClickListener {

    final OneiromancyFragmentActivity activity;

    SecondTabClickListener(OneiromancyFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.viewPager.setCurrentItem(1);
    }
}
