/*
 * ViewPager that, at the end of each gesture, tells the enclosing AroundPtrFrame whether it may
 * intercept touches, depending on whether the finger moved more vertically than horizontally. Raw
 * coordinates are recorded on down and compared on up or cancel; every event is then dispatched
 * normally.
 */
package com.mivazo.customviews;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.mivazo.widget.AroundPtrFrame;

public class MyViewPager extends ViewPager {


    /**
     * Must be set through setNestParent before any up or cancel event arrives, since
     * dispatchTouchEvent uses it without a null check.
     */
    private AroundPtrFrame nestParent = null;

    private int downY;
    private int downX;

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNestParent(AroundPtrFrame nestParent) {
        this.nestParent = nestParent;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        int y = (int) ev.getRawY();
        int x = (int) ev.getRawX();


        switch (ev.getAction()) {

            case MotionEvent.ACTION_DOWN:
                downY = y;
                downX = x;

                break;

            case MotionEvent.ACTION_UP:

                // Example: 30 px across and 60 px down gives -30, below -20, so the parent may
                // intercept again; a mostly horizontal move keeps it blocked.
                if (Math.abs(downX - x) - Math.abs(downY - y) < -20) {

                    nestParent.requestDisallowInterceptTouchEvent(false);

                } else {
                    nestParent.requestDisallowInterceptTouchEvent(true);

                }
                break;

            case MotionEvent.ACTION_CANCEL:

                if (Math.abs(downX - x) - Math.abs(downY - y) < -20) {

                    nestParent.requestDisallowInterceptTouchEvent(false);

                } else {
                    nestParent.requestDisallowInterceptTouchEvent(true);

                }
                break;

            default:
                break;
        }

        // The superclass dispatch runs for every action, whatever was decided above.
        return super.dispatchTouchEvent(ev);
    }

}
