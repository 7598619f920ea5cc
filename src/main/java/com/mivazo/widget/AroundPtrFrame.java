package com.mivazo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * The pull-to-refresh frame of the list screens (ultra-ptr's PtrFrameLayout: pulling the content
 * down calls the PtrHandler set on it). While setdisallowInterceptTouchEvent(true) holds, touches
 * go straight to the content, so a list that is not at its top or a banner being swiped is not
 * pulled.
 */
public class AroundPtrFrame extends PtrFrameLayout {

    private boolean disallowInterceptTouchEvent;

    public AroundPtrFrame(Context context) {
        super(context);
    }

    public AroundPtrFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setdisallowInterceptTouchEvent(boolean disallow) {
        disallowInterceptTouchEvent = disallow;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        int action = e.getAction() & MotionEvent.ACTION_MASK;
        // Up and cancel still reach the frame, so a pull in progress is always released.
        if (disallowInterceptTouchEvent && action != MotionEvent.ACTION_UP
                && action != MotionEvent.ACTION_CANCEL) {
            return dispatchTouchEventSupper(e);
        }
        return super.dispatchTouchEvent(e);
    }
}
