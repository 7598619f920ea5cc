/*
 * Builds one centred TextView for each page title of the pager's adapter, inside a LinearLayout
 * that this view scrolls. A page listener stores the pager's position and slide fraction, scrolls
 * toward that tab and redraws. onDraw reads the same two fields to paint the line. setViewPager
 * needs the adapter to be set already, because it reads the count and the titles from it.
 */
package com.mivazo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of tabs, one for each page title of a ViewPager, that scrolls sideways when wider than
 * the screen. A line under the tabs follows the pager as it slides; a tapped tab selects its page
 * (TabClickListener).
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    ViewPager pager;
    int currentPosition;
    private float currentPositionOffset;
    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint();
    private final int indicatorHeight;
    private final int tabPadding;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With only a few tabs, the container is stretched to the strip's full width instead of
        // leaving empty space at the right.
        setFillViewport(true);
        // Without this the view group skips onDraw, and the indicator line is never painted.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        float density = context.getResources().getDisplayMetrics().density;
        indicatorHeight = (int) (2 * density);
        tabPadding = (int) (12 * density);
        indicatorPaint.setColor(Color.parseColor("#ff6600"));
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        pager.addOnPageChangeListener(new PageListener());
        tabsContainer.removeAllViews();
        int count = pager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(pager.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(tabPadding, 0, tabPadding, 0);
            tab.setOnClickListener(new TabClickListener(this, i));
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        getViewTreeObserver().addOnGlobalLayoutListener(new ScrollToCurrentTabListener(this));
    }

    /** Scrolls so that the tab at position, moved by offset pixels, is near the left edge. */
    void scrollToChild(int position, int offset) {
        if (tabsContainer.getChildCount() == 0) {
            return;
        }
        int newScrollX = tabsContainer.getChildAt(position).getLeft() + offset;
        // Except at the very start, the target moves back by four tab paddings so that part of the
        // previous tab stays in sight. At density 2 (padding 24), a tab at left 300 with offset 50
        // gives 350 − 96 = 254, while tab 0 with offset 0 gives 0.
        if (position > 0 || offset > 0) {
            newScrollX -= tabPadding * 4;
        }
        scrollTo(newScrollX, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (tabsContainer.getChildCount() == 0) {
            return;
        }
        View tab = tabsContainer.getChildAt(currentPosition);
        float left = tab.getLeft();
        float right = tab.getRight();
        // The slide fraction moves both edges linearly toward the next tab. With the current tab
        // at 0–100, the next at 100–250 and a fraction of 0.4, the line runs from 40 to 160. The
        // last tab has no next one and keeps its own edges.
        if (currentPositionOffset > 0f && currentPosition < tabsContainer.getChildCount() - 1) {
            View next = tabsContainer.getChildAt(currentPosition + 1);
            left += currentPositionOffset * (next.getLeft() - left);
            right += currentPositionOffset * (next.getRight() - right);
        }
        int height = getHeight();
        canvas.drawRect(left, height - indicatorHeight, right, height, indicatorPaint);
    }

    private class PageListener extends ViewPager.SimpleOnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            currentPosition = position;
            currentPositionOffset = positionOffset;
            View tab = tabsContainer.getChildAt(position);
            if (tab != null) {
                // The strip scrolls by the same fraction of the tab's width: a fraction of 0.5 on
                // a 200 px tab adds 100 px.
                scrollToChild(position, (int) (positionOffset * tab.getWidth()));
            }
            invalidate();
        }
    }
}
