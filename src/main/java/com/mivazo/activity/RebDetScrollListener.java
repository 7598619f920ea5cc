package com.mivazo.activity;

import android.widget.AbsListView;

class RebDetScrollListener implements AbsListView.OnScrollListener {

    private final RebDetListActivity rebDetActivity;

    RebDetScrollListener(RebDetListActivity rebDetActivity) {
        this.rebDetActivity = rebDetActivity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // getListScrollY's value sets the title background alpha. Above 250 is fully opaque and below
        // 10 is transparent; values in between are used as is, e.g. 120 gives alpha 120 of 255.
        int scrollY = rebDetActivity.getListScrollY();
        if (scrollY > 250)
            rebDetActivity.titleLayout.getBackground().setAlpha(255);
        else if (scrollY < 10)
            rebDetActivity.titleLayout.getBackground().setAlpha(0);
        else
            rebDetActivity.titleLayout.getBackground().setAlpha(scrollY);
    }
}
