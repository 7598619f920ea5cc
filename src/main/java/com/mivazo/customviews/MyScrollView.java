/*
 * ScrollView that declines to intercept the up or cancel event of a mostly vertical gesture and
 * reports its scroll position to two optional listeners. onInterceptTouchEvent records raw screen
 * coordinates on finger down and compares them on up or cancel; onScrollChanged forwards every new
 * top offset and classifies it as bottom, top or pulled beyond top.
 */
package com.mivazo.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 自定义的ScrollView， 用于监听滚动事件以及是否达到了底部
 *
 */

public class MyScrollView extends ScrollView {
    /**
     * Raw screen coordinates of the last ACTION_DOWN, used on up or cancel to measure how far the
     * gesture moved.
     */
    private int downX;
    private int downY;

    private OnScrollListener scrollListener;
    private OnScrollBottomListener bottomListener;

    public MyScrollView(Context context) {
        this(context, null);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyScrollView(Context context, AttributeSet set, int defStyle) {
        super(context, set, defStyle);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        scrollListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = false;

        int y = (int) ev.getRawY();
        int x = (int) ev.getRawX();

        switch (ev.getAction()) {

            case MotionEvent.ACTION_DOWN:
                downY = y;
                downX = x;

                break;

            case MotionEvent.ACTION_UP:

                // 纵向移动明显大于横向时不拦截
                if (Math.abs(downX - x) - Math.abs(downY - y) < -50) {
                    // Example: 10 px across and 80 px down gives 10 - 80 = -70, below -50, so
                    // false is returned and the superclass never sees this event.
                    return intercepted;
                }
                break;

            case MotionEvent.ACTION_CANCEL:

                if (Math.abs(downX - x) - Math.abs(downY - y) < -50) {
                    return intercepted;
                }
                break;

            default:
                break;
        }

        // All other actions, moves included, and up or cancel events that are not clearly vertical
        // go to ScrollView's own interception logic.
        intercepted = super.onInterceptTouchEvent(ev);
        return intercepted;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScrolled(t);
        }
        if (bottomListener == null) {
            return;
        }
        // Bottom is tested first: with height 800 and scroll range 2000, t = 1200 gives 2000 >=
        // 2000 and onReachBottom fires. When the content is no taller than the view this also
        // holds at t = 0, so onReachTop is not called then. Each branch fires on every scroll
        // change while its condition holds, not just once.
        if (getHeight() + t >= computeVerticalScrollRange()) {
            bottomListener.onReachBottom();
        } else if (t == 0) {
            bottomListener.onReachTop();
        } else if (t < -60) {
            bottomListener.onScrollBeyondTop();
        }
    }

    public void setScrollBottomListener(OnScrollBottomListener bottomListener) {
        this.bottomListener = bottomListener;
    }

    public interface OnScrollListener {
        public void onScrolled(int scrollTop);
    }


    public interface OnScrollBottomListener {
        void onReachBottom();

        void onReachTop();

        /**
         * 滑动到最顶部再往下拉60px以后
         */
        void onScrollBeyondTop();
    }
}
