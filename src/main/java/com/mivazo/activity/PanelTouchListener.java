/*
 * Shows or hides the search bar based on the vertical drag direction on the panel. A drag up past
 * scrollThreshold hides it, a drag down past it shows it, and canLoadMore is kept in step with the
 * bar's visibility.
 */
package com.mivazo.activity;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

class PanelTouchListener implements OnTouchListener {

    final OneiromancyFragmentActivity activity;

    PanelTouchListener(OneiromancyFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // touchStartX holds the Y of the down event and touchStartY the latest Y, so each
                // move is measured from where the finger landed.
                activity.touchStartX = event.getY();
                break;
            case MotionEvent.ACTION_MOVE: {
                activity.touchStartY = event.getY();
                // For example, with scrollThreshold 20, a down at 300 and a move to 250 give 300 -
                // 250 = 50 > 20, so lastFirstVisible becomes 1 and the bar hides; smaller moves
                // keep the last direction.
                if (activity.touchStartY - activity.touchStartX > activity.scrollThreshold) {
                    activity.lastFirstVisible = 0;
                } else if (activity.touchStartX - activity.touchStartY > activity.scrollThreshold) {
                    activity.lastFirstVisible = 1;
                }

                if (activity.lastFirstVisible == 1) {
                    if (activity.canLoadMore && activity.searchContainer.getVisibility() == View.VISIBLE) {
                        activity.canLoadMore = !activity.canLoadMore;
                        activity.searchContainer.setVisibility(View.GONE);
                    }
                } else if (activity.lastFirstVisible == 0) {
                    if (!activity.canLoadMore && activity.searchContainer.getVisibility() == View.GONE) {
                        activity.canLoadMore = !activity.canLoadMore;
                        activity.searchContainer.setVisibility(View.VISIBLE);
                    }
                }
            }

            break;
            default:
                break;
        }
        // Returning false leaves the event unconsumed, so the view still scrolls.
        return false;
    }
}
