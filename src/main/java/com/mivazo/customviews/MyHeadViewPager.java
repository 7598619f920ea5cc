/*
 * A ViewPager that records where a touch went down. When the touch ends by lift or cancel, it
 * compares horizontal and vertical travel to decide whether the parent may intercept later
 * touches. Every event is still passed on to ViewPager afterwards, so paging itself is unchanged.
 * The TouchEndListener is only told about ends that were not clearly vertical.
 */
package com.mivazo.customviews;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 手指抬起或取消时，竖直位移明显大于水平位移就交给父控件处理，否则自己处理并通知监听器
 */
public class MyHeadViewPager extends ViewPager {

    public MyHeadViewPager(Context context) {
        super(context);
    }

    public MyHeadViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private TouchEndListener listener;

    public interface TouchEndListener {
        public void onTouchEnd();
    }

    /**
     * Raw screen coordinates, set on ACTION_DOWN and read on up or cancel; they are not reset
     * between gestures.
     */
    private int downX;
    private int downY;
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int moveX;
        int moveY;

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) ev.getRawX();
                downY = (int) ev.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                moveX = (int) ev.getRawX();
                moveY = (int) ev.getRawY();

                // Example: down at (100,100) and up at (110,140) gives 10 - 40 = -30 < -20, so the
                // gesture counts as vertical and the parent is allowed to intercept again.
                if ((Math.abs(downX-moveX)-Math.abs(downY-moveY)) < -20)//竖直位移更大
                    getParent().requestDisallowInterceptTouchEvent(false);
                else {
                    if(listener!=null)
                        listener.onTouchEnd();
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                moveX = (int) ev.getRawX();
                moveY = (int) ev.getRawY();

                if ((Math.abs(downX-moveX)-Math.abs(downY-moveY)) < -20)//竖直位移更大
                    getParent().requestDisallowInterceptTouchEvent(false);
                else {
                    if(listener!=null)
                        listener.onTouchEnd();
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

        public void setOnScrollListener(TouchEndListener listener){
        this.listener=listener;


    }
}
