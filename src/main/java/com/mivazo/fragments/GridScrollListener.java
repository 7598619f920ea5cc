package com.mivazo.fragments;

import android.view.View;
import android.widget.AbsListView;

/**
 * Scroll listener of the home artist grid (written for HotListFragment, which names it; no
 * split-out class existed). While the header row is on screen the title bar and its divider fade
 * in with the distance scrolled (they start at alpha 0); once the header has left they stay opaque.
 * The back-to-top button shows from the 16th row on, like the other hot lists.
 */
class GridScrollListener implements AbsListView.OnScrollListener {
    final HotListFragment hotListFragment;

    GridScrollListener(HotListFragment hotListFragment) {
        this.hotListFragment = hotListFragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        int alpha = 255;
        if (firstVisibleItem == 0 && view.getChildCount() > 0) {
            View first = view.getChildAt(0);
            int height = Math.max(1, first.getHeight());
            alpha = Math.min(255, Math.max(0, -first.getTop() * 255 / height));
        }
        if (hotListFragment.titleLayout != null && hotListFragment.titleLayout.getBackground() != null) {
            hotListFragment.titleLayout.getBackground().setAlpha(alpha);
        }
        if (hotListFragment.titleLine != null && hotListFragment.titleLine.getBackground() != null) {
            hotListFragment.titleLine.getBackground().setAlpha(alpha);
        }
        if (hotListFragment.backToTopButton != null) {
            int visibility = firstVisibleItem > 14 ? View.VISIBLE : View.GONE;
            if (hotListFragment.backToTopButton.getVisibility() != visibility) {
                hotListFragment.backToTopButton.setVisibility(visibility);
            }
        }
    }
}
