/*
 * Keeps the indicator text, the activity's index and the save view in step with the page selected
 * in the pager.
 */
package com.mivazo.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.mivazo.R;

class ImagePagerPageChangeListener implements ViewPager.OnPageChangeListener {
    final ImagePagerActivity activity;

    ImagePagerPageChangeListener(ImagePagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int pos) {
        // The indicator is one-based. Selecting pos 0 of 5 pages formats 1 and 5 into the
        // viewpager_indicator string, and index becomes 1.
        String text = activity.getString(R.string.viewpager_indicator, pos + 1, activity.pager.getAdapter()
                .getCount());
        activity.index = pos + 1;
        activity.indicator.setText(text);
        // Hiding the save view removes any save offer left over from the previous page.
        activity.saveView.setVisibility(View.GONE);
    }
}
