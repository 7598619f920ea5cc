/*
 * Gallery that turns a fling into a single directional key press instead of the superclass's
 * velocity-based scroll. The swipe direction decides whether DPAD_LEFT or DPAD_RIGHT is sent, and
 * the speed is ignored.
 */
package com.mivazo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

/**
 * 
 * 重写图片画廊
 * 
 */
public class My2DGallery extends Gallery {

	private Context context;

	public My2DGallery(Context context) {

		super(context);

		this.context = context;
	}

	public My2DGallery(Context context, AttributeSet attr, int defStyle) {

		super(context, attr, defStyle);

		this.context = context;
	}

	public My2DGallery(Context context, AttributeSet attrs) {

		super(context, attrs);

		this.context = context;
	}

	/**
	 * 功能：重写手势监听，实现2D图片左右滑动
	 */
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {

		// A swipe whose end point lies right of its start sends DPAD_LEFT; every other fling sends
		// DPAD_RIGHT.
		if (isForwardFling(e1, e2)) {

			onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, null);// 左滑

		} else {

			onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);// 右滑
		}

		// Always reports the fling as handled, so the superclass's own fling scrolling never runs.
		return true;
	}

	/**
	 * 功能：判断手势是否向前滑动
	 */
	private boolean isForwardFling(MotionEvent e1, MotionEvent e2) {

		// Equal X, as in a purely vertical fling, counts as not forward and so sends DPAD_RIGHT.
		return e2.getX() > e1.getX();
	}
}
