/*
 * attachToListView installs a ListScrollWatcher as the list's scroll listener, which compares each
 * scroll event with the previous one to find the direction. When the direction turns against the
 * button's state, toggle slides the button out or back, and the optional direction listener is
 * told. The visible field is the state they share.
 */
package com.mivazo.widget.float_btton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageButton;

/**
 * A floating round button that slides out of sight while its list scrolls down and back in when
 * it scrolls up.
 */
public class FloatingActionButton extends ImageButton {

    /** Told when the attached list turns to scrolling down or up. */
    public interface ScrollDirectionListener {
        void onScrollDown();

        void onScrollUp();
    }

    private boolean visible = true;

    public FloatingActionButton(Context context) {
        super(context);
    }

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Watches list's scrolling; directionListener (may be null) hears each change of direction,
     * and scrollListener (may be null) every scroll event, as the list's own listener would.
     */
    public void attachToListView(AbsListView list, ScrollDirectionListener directionListener,
                                 AbsListView.OnScrollListener scrollListener) {
        // setOnScrollListener replaces any listener the list had, so an existing one keeps getting
        // events only if it is passed in as scrollListener.
        list.setOnScrollListener(new ListScrollWatcher(directionListener, scrollListener));
    }

    private void toggle(boolean show) {
        if (visible == show) {
            return;
        }
        visible = show;
        // When hidden, the button moves down by its height plus its bottom margin: 56 px with a 16
        // px margin gives 72 px. When shown, it returns to 0 over 200 ms.
        int margin = getLayoutParams() instanceof ViewGroup.MarginLayoutParams
                ? ((ViewGroup.MarginLayoutParams) getLayoutParams()).bottomMargin : 0;
        animate().translationY(show ? 0 : getHeight() + margin).setDuration(200);
    }

    private class ListScrollWatcher implements AbsListView.OnScrollListener {
        private final ScrollDirectionListener directionListener;
        private final AbsListView.OnScrollListener scrollListener;
        /**
         * Both start at 0, so the first event is compared with item 0 at top 0.
         */
        private int lastFirstItem;
        private int lastTop;

        ListScrollWatcher(ScrollDirectionListener directionListener, AbsListView.OnScrollListener scrollListener) {
            this.directionListener = directionListener;
            this.scrollListener = scrollListener;
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (scrollListener != null) {
                scrollListener.onScrollStateChanged(view, scrollState);
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            if (scrollListener != null) {
                scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }
            View first = view.getChildAt(0);
            // An empty list has no first child and counts as top 0.
            int top = first == null ? 0 : first.getTop();
            // Down means a later first item, or the same item whose top moved up: a top going from
            // −10 to −30 is down. Equal values count as neither direction.
            boolean down = firstVisibleItem > lastFirstItem || (firstVisibleItem == lastFirstItem && top < lastTop);
            boolean up = firstVisibleItem < lastFirstItem || (firstVisibleItem == lastFirstItem && top > lastTop);
            lastFirstItem = firstVisibleItem;
            lastTop = top;
            // Only a turn against the current state acts, so the direction listener hears each
            // change once, not on every scroll event.
            if (down && visible) {
                toggle(false);
                if (directionListener != null) {
                    directionListener.onScrollDown();
                }
            } else if (up && !visible) {
                toggle(true);
                if (directionListener != null) {
                    directionListener.onScrollUp();
                }
            }
        }
    }
}
