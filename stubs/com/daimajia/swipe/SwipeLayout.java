// Stand-in for daimajia's AndroidSwipeLayout: a row whose last child (the surface) is dragged to the
// left to reveal the first child (the bottom view) at its right edge. A tap on a closed row clicks
// the row in its AdapterView; with click-to-close a tap on an open row closes it.
package com.daimajia.swipe;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library, there is no other drag edge, no bottom view per edge and no pull-out show
 * mode; the bottom view stays fixed at the right edge while the surface moves over it.
 */
public class SwipeLayout extends FrameLayout {
    public enum Status {
        Middle, Open, Close
    }

    public interface SwipeListener {
        void onStartOpen(SwipeLayout layout);

        void onOpen(SwipeLayout layout);

        void onStartClose(SwipeLayout layout);

        void onClose(SwipeLayout layout);

        void onUpdate(SwipeLayout layout, int leftOffset, int topOffset);

        void onHandRelease(SwipeLayout layout, float xvel, float yvel);
    }

    public interface DoubleClickListener {
        void onDoubleClick(SwipeLayout layout, boolean surface);
    }

    private final List<SwipeListener> swipeListeners = new ArrayList<SwipeListener>();
    private final ViewDragHelper dragHelper;
    private final GestureDetector gestureDetector;
    private DoubleClickListener doubleClickListener;
    private boolean clickToClose;
    private int surfaceOffset;
    private boolean openAtLayout;
    private int eventCounter;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        dragHelper = ViewDragHelper.create(this, new DragCallback());
        gestureDetector = new GestureDetector(context, new TapListener());
    }

    public void addSwipeListener(SwipeListener listener) {
        swipeListeners.add(listener);
    }

    public void setOnDoubleClickListener(DoubleClickListener listener) {
        doubleClickListener = listener;
    }

    public void setClickToClose(boolean value) {
        clickToClose = value;
    }

    public View getSurfaceView() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    public View getBottomView() {
        return getChildCount() < 2 ? null : getChildAt(0);
    }

    private int getDragDistance() {
        View bottom = getBottomView();
        return bottom == null ? 0 : bottom.getMeasuredWidth();
    }

    public Status getOpenStatus() {
        View surface = getSurfaceView();
        if (surface == null) {
            return Status.Close;
        }
        int left = surface.getLeft() - getPaddingLeft();
        if (left == 0) {
            return Status.Close;
        }
        return left == -getDragDistance() ? Status.Open : Status.Middle;
    }

    public void open(boolean smooth, boolean notify) {
        moveTo(true, smooth, notify);
    }

    public void close(boolean smooth, boolean notify) {
        moveTo(false, smooth, notify);
    }

    public void close() {
        close(true, true);
    }

    private void moveTo(boolean open, boolean smooth, boolean notify) {
        View surface = getSurfaceView();
        if (surface == null) {
            return;
        }
        int left = getPaddingLeft() - (open ? getDragDistance() : 0);
        if (smooth) {
            if (dragHelper.smoothSlideViewTo(surface, left, surface.getTop())) {
                ViewCompat.postInvalidateOnAnimation(this);
            }
            return;
        }
        openAtLayout = open;
        int dx = left - surface.getLeft();
        surface.offsetLeftAndRight(dx);
        surfaceOffset = left - getPaddingLeft();
        if (notify && dx != 0) {
            dispatchSwipeEvent(surface.getLeft(), surface.getTop(), open);
        } else {
            eventCounter = 0;
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        View bottom = getBottomView();
        if (bottom != null) {
            int right = getWidth() - getPaddingRight();
            bottom.layout(right - bottom.getMeasuredWidth(), bottom.getTop(), right, bottom.getBottom());
        }
        View surface = getSurfaceView();
        if (surface != null) {
            surfaceOffset = openAtLayout ? -getDragDistance()
                    : Math.max(-getDragDistance(), Math.min(0, surfaceOffset));
            surface.offsetLeftAndRight(surfaceOffset);
        }
    }

    private void dispatchSwipeEvent(int surfaceLeft, int surfaceTop, boolean open) {
        if (swipeListeners.isEmpty()) {
            return;
        }
        Status status = getOpenStatus();
        eventCounter++;
        for (SwipeListener l : new ArrayList<SwipeListener>(swipeListeners)) {
            if (eventCounter == 1) {
                if (open) {
                    l.onStartOpen(this);
                } else {
                    l.onStartClose(this);
                }
            }
            l.onUpdate(this, surfaceLeft - getPaddingLeft(), surfaceTop - getPaddingTop());
        }
        if (status == Status.Close) {
            for (SwipeListener l : new ArrayList<SwipeListener>(swipeListeners)) {
                l.onClose(this);
            }
            eventCounter = 0;
        } else if (status == Status.Open) {
            for (SwipeListener l : new ArrayList<SwipeListener>(swipeListeners)) {
                l.onOpen(this);
            }
            eventCounter = 0;
        }
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private boolean isTouchOnSurface(MotionEvent ev) {
        View surface = getSurfaceView();
        return surface != null && ev.getX() >= surface.getLeft() && ev.getX() < surface.getRight()
                && ev.getY() >= surface.getTop() && ev.getY() < surface.getBottom();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled()) {
            return false;
        }
        if (clickToClose && getOpenStatus() == Status.Open && isTouchOnSurface(ev)) {
            return true;
        }
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled()) {
            return super.onTouchEvent(ev);
        }
        gestureDetector.onTouchEvent(ev);
        dragHelper.processTouchEvent(ev);
        if (dragHelper.getViewDragState() == ViewDragHelper.STATE_DRAGGING) {
            ViewParent parent = getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
        }
        return true;
    }

    private void performAdapterViewItemClick() {
        ViewParent parent = getParent();
        while (parent instanceof View && !(parent instanceof AdapterView)) {
            parent = parent.getParent();
        }
        if (!(parent instanceof AdapterView)) {
            return;
        }
        AdapterView<?> view = (AdapterView<?>) parent;
        int position = view.getPositionForView(this);
        if (position != AdapterView.INVALID_POSITION) {
            view.performItemClick(view.getChildAt(position - view.getFirstVisiblePosition()), position,
                    view.getAdapter().getItemId(position));
        }
    }

    private class TapListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            Status status = getOpenStatus();
            if (status == Status.Close) {
                performAdapterViewItemClick();
            } else if (clickToClose && status == Status.Open && isTouchOnSurface(e)) {
                close();
            }
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if (doubleClickListener != null) {
                doubleClickListener.onDoubleClick(SwipeLayout.this, isTouchOnSurface(e));
            }
            return true;
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {
        private boolean opening;

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return child == getSurfaceView() && getDragDistance() > 0;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return getDragDistance();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            return Math.max(getPaddingLeft() - getDragDistance(), Math.min(getPaddingLeft(), left));
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            return child.getTop();
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            surfaceOffset = left - getPaddingLeft();
            openAtLayout = false;
            if (dx != 0) {
                opening = dx < 0;
            }
            dispatchSwipeEvent(left, top, opening);
            invalidate();
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            for (SwipeListener l : new ArrayList<SwipeListener>(swipeListeners)) {
                l.onHandRelease(SwipeLayout.this, xvel, yvel);
            }
            float minVelocity = dragHelper.getMinVelocity();
            int offset = releasedChild.getLeft() - getPaddingLeft();
            boolean open = xvel < -minVelocity
                    || (xvel <= minVelocity && offset < -getDragDistance() / 2);
            dragHelper.settleCapturedViewAt(getPaddingLeft() - (open ? getDragDistance() : 0),
                    releasedChild.getTop());
            ViewCompat.postInvalidateOnAnimation(SwipeLayout.this);
        }
    }
}
