/*
 * Row of page dots, centred horizontally. init creates the dots for the largest page count,
 * updateIndicator hides the extras for a smaller group, and the two selectTo methods move the
 * selected image. All methods index the same dots array, so calls before init see an empty array
 * and do nothing.
 */
package com.mivazo.ease.widget.emojicon;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mivazo.R;

/**
 * The dots under the emoji pager: one per page of the current group, the current page's dot
 * selected.
 */
public class EaseEmojiconIndicatorView extends LinearLayout {

    /**
     * Starts empty, so calls before init loop over nothing instead of failing.
     */
    private ImageView[] dots = new ImageView[0];

    public EaseEmojiconIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_HORIZONTAL);
    }

    /**
     * Makes as many dots as the largest group has pages.
     */
    public void init(int count) {
        // Removes the dots from an earlier init, so calling it again does not append more.
        removeAllViews();
        dots = new ImageView[count];
        // 4 dp in pixels, for example 12 px at density 3.
        int margin = (int) (4 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            dots[i] = new ImageView(getContext());
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.setMargins(margin, 0, margin, 0);
            addView(dots[i], params);
        }
        // Gives every dot its first image; a new ImageView has none until selectTo sets one.
        selectTo(0);
    }

    /**
     * Shows the first count dots, with the first one selected.
     */
    public void updateIndicator(int count) {
        for (int i = 0; i < dots.length; i++) {
            // Dots past count are set GONE, not removed, so a later larger count can show them
            // again. For example, with 5 dots and count 2, dots 0 and 1 show; a count above the
            // number of dots shows them all.
            dots[i].setVisibility(i < count ? View.VISIBLE : View.GONE);
        }
        selectTo(0);
    }

    public void selectTo(int startPosition, int targetPosition) {
        // Out-of-range positions are ignored, so -1 can mean that there is no old dot to clear.
        if (startPosition >= 0 && startPosition < dots.length) {
            dots[startPosition].setImageResource(R.drawable.ease_dot_emojicon_unselected);
        }
        if (targetPosition >= 0 && targetPosition < dots.length) {
            dots[targetPosition].setImageResource(R.drawable.ease_dot_emojicon_selected);
        }
    }

    public void selectTo(int position) {
        // Resets every dot, so a position outside the array leaves all of them unselected.
        for (int i = 0; i < dots.length; i++) {
            dots[i].setImageResource(i == position ? R.drawable.ease_dot_emojicon_selected : R.drawable.ease_dot_emojicon_unselected);
        }
    }
}
