/*
 * Switches the picture category shown in HotHeadActivity's head pager. dirNames, dirLines and
 * allPics are index-aligned, and the index of the clicked tab selects which album fills picUrls.
 */
package com.mivazo.activity;

import android.graphics.Color;
import android.view.View;

class TabClickListener implements View.OnClickListener {
    final HotHeadActivity activity;

    TabClickListener(HotHeadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Every tab is restyled in one pass: the matching index gets the highlight color and a
        // visible line, and all others get the plain color and a hidden line.
        for (int i = 0; i < activity.dirLines.size(); i++) {
            if (view == activity.dirNames.get(i)) {
                activity.dirNames.get(i).setTextColor(Color.parseColor("#149bf0"));
                activity.dirLines.get(i).setVisibility(View.VISIBLE);
                // picUrls is rebuilt only for the match, so a view that matches no tab leaves it
                // unchanged.
                activity.picUrls.clear();
                for (int k = 0; k < activity.allPics.get(i).getImgs().size(); k++) {
                    activity.picUrls.add(activity.allPics.get(i).getImgs().get(k).getOriginalImg());
                }
            } else {
                activity.dirNames.get(i).setTextColor(Color.parseColor("#333333"));
                activity.dirLines.get(i).setVisibility(View.INVISIBLE);
            }
        }
        // A fresh PicPagerAdapter is set after the loop, so the pager drops its previous pages and
        // builds new ones.
        activity.headPager.setAdapter(activity.new PicPagerAdapter());
    }
}
