/*
 * ViewPager whose touch interception catches the two exception types the superclass can throw
 * here. It logs them and declines to intercept, so the exception does not propagate out of touch
 * dispatch.
 */
package com.mivazo.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

public class HackyViewPager extends ViewPager {

	private static final String logTag = "HackyViewPager";// 常量，选择日志的消息来源

	public HackyViewPager(Context context) {
		super(context);
	}

	public HackyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {

		try {
			return super.onInterceptTouchEvent(ev);
		} catch (IllegalArgumentException e) {
			Log.e(logTag, "hacky viewpager error1");
		} catch (ArrayIndexOutOfBoundsException e) {
			Log.e(logTag, "hacky viewpager error2");
		}
		// Reached only after a caught exception; returning false leaves the event with the child
		// views.
		return false;
	}
}
