package com.mivazo.widget;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * Sizes a ListView that sits inside a ScrollView to the full height of its rows, so that every
 * row shows: at once (setListViewHeight) or growing to it in a short animation.
 */
public class ListViewAnimator {

    private static final long DURATION = 300;

    /** The height of all the list's rows and dividers. */
    private static int rowsHeight(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return 0;
        }
        int width = View.MeasureSpec.makeMeasureSpec(listView.getWidth(),
                listView.getWidth() > 0 ? View.MeasureSpec.AT_MOST : View.MeasureSpec.UNSPECIFIED);
        int height = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, listView);
            row.measure(width, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            height += row.getMeasuredHeight();
        }
        return height + listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0)
                + listView.getPaddingTop() + listView.getPaddingBottom();
    }

    public static void setListViewHeight(ListView listView) {
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        if (params != null) {
            params.height = rowsHeight(listView);
            listView.setLayoutParams(params);
        }
    }

    public void animate(ListView listView) {
        animate(listView, 0);
    }

    public void apply(ListView listView) {
        animate(listView, 0);
    }

    /** Grows or shrinks the list to its rows' height plus extra pixels. */
    public void animate(final ListView listView, int extra) {
        final ViewGroup.LayoutParams params = listView.getLayoutParams();
        if (params == null) {
            return;
        }
        ValueAnimator animator = ValueAnimator.ofInt(listView.getHeight(), rowsHeight(listView) + extra);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                params.height = (Integer) animation.getAnimatedValue();
                listView.setLayoutParams(params);
            }
        });
        animator.start();
    }

    /** Shows the list, sized to its rows plus extra pixels. */
    public void showContent(ListView listView, int extra) {
        listView.setVisibility(View.VISIBLE);
        animate(listView, extra);
    }
}
