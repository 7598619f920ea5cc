/*
 * Draws a NumericWheelAdapter as a vertical wheel and turns it by touch. Position is kept as
 * currentItem plus offset, a pixel shift that stays within one row. scrollBy folds whole rows of
 * offset into currentItem, wrapping or clamping at the ends. A drag moves the wheel directly
 * through onScroll. A fling or a release hands over to the Scroller, which is stepped every 16 ms
 * by scrollStep. Once the Scroller stops and no finger is down, the leftover offset is animated to
 * zero and the listeners are told. The scrolling flag makes the start callbacks fire once per
 * gesture.
 */
package com.mivazo.timewheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of the adapter's items: five rows show, the middle one is the chosen item
 * (getCurrentItem), with the label drawn after it. Dragging or flinging turns it; it always
 * settles on a whole item and then tells its listeners. A cyclic wheel runs from the last item
 * round to the first.
 */
public class WheelView extends View {

    /**
     * onDraw also draws one extra row above and below this count, so partly shifted rows fill the
     * top and bottom edges.
     */
    private static final int VISIBLE_ITEMS = 5;

    private NumericWheelAdapter adapter;
    private int currentItem;
    private String label;
    private boolean cyclic;
    /**
     * Both add methods put listeners in this one list, and every listener gets all four callbacks.
     */
    private final List<WheelChangeListener> listeners = new ArrayList<WheelChangeListener>();

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    /**
     * 40 dp per row, for example 120 px at density 3, which makes the view 600 px tall before
     * padding.
     */
    private final int itemHeight;
    private final GestureDetector gestureDetector;
    private final Scroller scroller;
    /** Pixels the items are drawn below their rest position, less than one item either way. */
    private int offset;
    /**
     * The Scroller's y at the previous step, so each step moves the wheel only by the difference.
     */
    private int lastScrollY;
    /**
     * True from the first drag or fling until the wheel rests on an item.
     */
    private boolean scrolling;
    /**
     * While a finger is down, settling waits, and the release restarts the step loop.
     */
    private boolean touching;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        itemHeight = (int) (40 * density);
        textPaint.setTextSize(18 * context.getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.parseColor("#dddddd"));
        linePaint.setStrokeWidth(density);
        gestureDetector = new GestureDetector(context, new WheelGestureListener());
        scroller = new Scroller(context);
    }

    public void setAdapter(NumericWheelAdapter adapter) {
        this.adapter = adapter;
        int count = adapter == null ? 0 : adapter.getItemsCount();
        // Pulls currentItem back into range when the new adapter has fewer items. A null or empty
        // adapter sets it to 0.
        if (currentItem >= count) {
            currentItem = Math.max(count - 1, 0);
        }
        offset = 0;
        // Layout is requested because the measured width depends on the adapter's items.
        requestLayout();
        invalidate();
    }

    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void addChangeListener(WheelChangeListener listener) {
        listeners.add(listener);
    }

    public void addChangingListener(WheelChangeListener listener) {
        // Adds to the same list as addChangeListener, so a listener added through both gets each
        // callback twice.
        listeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        int count = itemsCount();
        if (count == 0) {
            return;
        }
        // A cyclic wheel wraps the index, so with 12 items -1 becomes 11 and 13 becomes 1.
        // Otherwise the index is clamped to the range 0 to count-1. Listeners are not told.
        currentItem = cyclic ? ((index % count) + count) % count : Math.max(0, Math.min(index, count - 1));
        offset = 0;
        invalidate();
    }

    private int itemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private String itemText(int index) {
        int count = itemsCount();
        if (count == 0) {
            return null;
        }
        if (cyclic) {
            // Wrapping lets the rows above item 0 show the last items. On a non-cyclic wheel an
            // out-of-range index gets null from the adapter, and onDraw skips that row.
            index = ((index % count) + count) % count;
        }
        return adapter.getItem(index);
    }

    /** Moves the items by delta pixels, stepping the current item for each whole row passed. */
    private void scrollBy(int delta) {
        int count = itemsCount();
        if (count == 0) {
            return;
        }
        offset += delta;
        // Integer division truncates toward zero, so offset keeps its sign and stays smaller than
        // a row. For example, with itemHeight 120, offset 50 and delta 200: offset becomes 250,
        // steps is 2, the item moves back two, and offset becomes 10. A positive delta moves
        // toward earlier items.
        int steps = offset / itemHeight;
        int item = currentItem - steps;
        offset -= steps * itemHeight;
        if (cyclic) {
            item = ((item % count) + count) % count;
        } else if (item <= 0 && (item < 0 || offset > 0)) {
            item = 0;
            offset = 0;
        } else if (item >= count - 1 && (item > count - 1 || offset < 0)) {
            item = count - 1;
            offset = 0;
        }
        currentItem = item;
        invalidate();
    }

    private void startScrolling() {
        // Only the first call of a gesture notifies the listeners.
        if (!scrolling) {
            scrolling = true;
            for (WheelChangeListener listener : listeners) {
                listener.onScrollingStarted(this);
                listener.onChanging(this);
            }
        }
    }

    /** Runs the fling or the settling one frame on, until the wheel rests on an item. */
    private final Runnable scrollStep = new Runnable() {
        @Override
        public void run() {
            if (!scrolling) {
                return;
            }
            if (scroller.computeScrollOffset()) {
                int y = scroller.getCurrY();
                scrollBy(y - lastScrollY);
                lastScrollY = y;
                nextScrollStep();
            } else if (!touching) {
                if (offset != 0) {
                    // Settle on the nearest whole item.
                    int target = offset > itemHeight / 2 ? itemHeight - offset
                            : offset < -itemHeight / 2 ? -itemHeight - offset : -offset;
                    // Reset so that the new scroll, which starts at y 0, is measured from 0.
                    lastScrollY = 0;
                    scroller.startScroll(0, 0, 0, target, 200);
                    nextScrollStep();
                } else {
                    // Reached only when offset is 0 and no finger is down, so listeners always see
                    // a whole item.
                    scrolling = false;
                    for (WheelChangeListener listener : listeners) {
                        listener.onScrollingFinished(WheelView.this);
                        listener.onChanged(WheelView.this);
                    }
                }
            }
        }
    };

    private void nextScrollStep() {
        // Removing first keeps at most one step pending, however often this is called.
        removeCallbacks(scrollStep);
        // 16 ms is about one frame at 60 Hz.
        postDelayed(scrollStep, 16);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled or empty wheel leaves touches to other views.
        if (!isEnabled() || itemsCount() == 0) {
            return false;
        }
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        if (action == MotionEvent.ACTION_DOWN) {
            touching = true;
            if (getParent() != null) {
                // Stops a scrolling parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        gestureDetector.onTouchEvent(event);
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            touching = false;
            // After release, the step either continues a fling or settles the offset.
            nextScrollStep();
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int textWidth = 0;
        // The width is sized from the last item's text, which is taken as the widest. With an
        // empty adapter, index -1 gives null.
        String widest = itemText(itemsCount() - 1);
        if (widest != null) {
            textWidth = (int) textPaint.measureText(widest);
        }
        if (label != null) {
            // The label's width is reserved on both sides, so the number stays centred with the
            // label fitting to its right.
            textWidth += 2 * (int) textPaint.measureText(label) + itemHeight / 2;
        }
        int width = textWidth + itemHeight + getPaddingLeft() + getPaddingRight();
        int height = itemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int center = getHeight() / 2;
        canvas.drawLine(0, center - itemHeight / 2, width, center - itemHeight / 2, linePaint);
        canvas.drawLine(0, center + itemHeight / 2, width, center + itemHeight / 2, linePaint);
        // ascent is negative, so this shift centres the glyphs vertically on each row's y.
        float baseline = -(textPaint.descent() + textPaint.ascent()) / 2;
        // Runs from -3 to 3, seven rows centred on the current item.
        for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
            String text = itemText(currentItem + i);
            if (text == null) {
                continue;
            }
            // For example, with center 300, itemHeight 120 and offset 30, row -1 sits at 210.
            float y = center + i * itemHeight + offset;
            // Black only for the row within half a row of the centre, and grey for the others.
            textPaint.setColor(Math.abs(y - center) < itemHeight / 2 ? Color.BLACK : Color.GRAY);
            canvas.drawText(text, width / 2, y + baseline, textPaint);
        }
        String current = itemText(currentItem);
        if (label != null && current != null) {
            textPaint.setColor(Color.BLACK);
            // With centred text alignment, this places the label's left edge 4 px right of the
            // current item's text.
            float x = width / 2 + textPaint.measureText(current) / 2 + textPaint.measureText(label) / 2 + 4;
            canvas.drawText(label, x, center + baseline, textPaint);
        }
    }

    private class WheelGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            // Stops a running fling or settle, so a new touch grabs the wheel where it is.
            scroller.forceFinished(true);
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            startScrolling();
            // distanceY is the previous y minus the current y, so it is negated: dragging the
            // finger down gives a positive delta and shows earlier items.
            scrollBy((int) -distanceY);
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            startScrolling();
            lastScrollY = 0;
            int range = itemHeight * itemsCount();
            // Starts at y 0 with limits of plus or minus one full wheel length, so one fling
            // travels at most that far. scrollBy still clamps the ends of a non-cyclic wheel.
            scroller.fling(0, 0, 0, (int) velocityY, 0, 0, -range, range);
            nextScrollStep();
            return true;
        }
    }
}
