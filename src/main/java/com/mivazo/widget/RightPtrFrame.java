/*
 * PtrFrameLayout subclass that stores the last requestDisallowInterceptTouchEvent value in a field
 * before passing the request to the base class; dispatchTouchEvent hands every event straight to
 * the base class unchanged.
 */
package com.mivazo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class RightPtrFrame extends PtrFrameLayout {

    private boolean disallowIntercept = false;
    private int lastTouchX;
    private int lastTouchY;

    public RightPtrFrame(Context context) {
        super(context);
    }

    public RightPtrFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RightPtrFrame(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // Children call this to stop this layout intercepting their touch stream; the field keeps
        // the latest value.
        this.disallowIntercept = disallowIntercept;
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }
}
