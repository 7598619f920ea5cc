/*
 * Pull-to-refresh container. A header view is added as child 0 with a negative top margin that
 * hides it, and the content is expected as child 1. onInterceptTouchEvent claims a downward drag
 * only while the content is at its top; onTouchEvent then moves the header margin, and on release
 * handleRelease either starts a refresh or scrolls the header back. The Scroller animates
 * topMargin through computeScroll. State moves NORMAL, DRAGGING, REFRESHING and back to NORMAL via
 * finishRefresh2, and touches are refused while refreshing.
 */
package com.mivazo.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.Scroller;

import com.mivazo.R;
import com.mivazo.customviews.MyScrollView;

import java.util.Timer;

public class MyPullRefreshView extends LinearLayout {
	private Context context;

	private static final String logTag = "HU";

	/**
	 * Minimum downward movement in pixels between two move events before a drag is intercepted.
	 */
	private static final float scrollThreshold = 5.0f;// 判断滑动状态的阈值

	public interface RefreshListener {// 刷新回调接口
		public void onRefresh(MyPullRefreshView view);
	}

	enum RefreshState {// 控件的几种刷新状态
		NORMAL, DRAGGING, REFRESHING;
	};

	private RefreshState state = RefreshState.NORMAL;

	private RefreshListener refreshListener;
	private Scroller scroller;// 滚动控制

	private int lastY;// 保存上次滑动点y坐标
	/**
	 * Holds dp until initViews converts it to px once. At density 2, -60 becomes (int)(-120 + 0.5)
	 * = -119, because the cast truncates toward zero.
	 */
	private int hiddenMargin = -60;// 头部视图初始上边距

	private View headView;
	private ImageView headImage;
	private AnimationDrawable frameAnimation;

	public MyPullRefreshView(Context context) {
		super(context);
		this.context = context;
		initViews();
	}

	public MyPullRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}

	private void initViews() {

		hiddenMargin = dipToPx(context, hiddenMargin);

		scroller = new Scroller(context);

		headView = LayoutInflater.from(context).inflate(R.layout.load_head,
				null);
		headImage = (ImageView) headView.findViewById(R.id.load_head_image);
		headImage.setBackgroundResource(R.drawable.header_frame_1);
		frameAnimation = (AnimationDrawable) headImage.getBackground();

		// The header's height equals -hiddenMargin and its top margin equals hiddenMargin, so it
		// starts exactly above the visible area.
		LinearLayout.LayoutParams headParams = new LayoutParams(
				LayoutParams.FILL_PARENT, -hiddenMargin);
		headParams.topMargin = hiddenMargin;
		headParams.gravity = Gravity.CENTER;
		addView(headView, headParams);
	}

	private void setRefreshText(String text) {
		Log.i(logTag, "------>setRefreshText");
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning false while refreshing refuses the whole gesture until finishRefresh2 resets
		// the state.
		if (state == RefreshState.REFRESHING) {
			return false;
		}
		// Raw screen Y keeps the deltas steady while the header moves this layout's content under
		// the finger.
		int y = (int) event.getRawY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			Log.i(logTag, "MotionEvent.ACTION_DOWN");
			lastY = y;
			if (frameAnimation.isRunning()) {
				frameAnimation.stop();// 停止执行动画
			}
			break;
		case MotionEvent.ACTION_UP:
			Log.i(logTag, "MotionEvent.ACTION_UP");
			handleRelease();
			break;
		case MotionEvent.ACTION_MOVE:
			Log.i(logTag, "MotionEvent.ACTION_MOVE");
			int delta = y - lastY;// 滑动距离
			this.moveHeader(delta);
			lastY = y;
			break;
		}
		return true;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		boolean intercepted = false;

		int action = event.getAction();
		int y = (int) event.getRawY();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			lastY = y;
			break;
		case MotionEvent.ACTION_MOVE:
			int delta = y - lastY;
			lastY = y;
			// Only a downward move over the threshold with the content at its top is intercepted.
			// Updating lastY here means onTouchEvent's first delta is measured from this event.
			if (delta > scrollThreshold && isContentAtTop()) {
				intercepted = true;// 已经拉到了最顶端，拦截事件
				Log.i(logTag, "canScroll");
			}
			break;
		}
		return intercepted;
	}

	private void handleRelease() {
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) headView
				.getLayoutParams();
		// A release with topMargin above 0, meaning the header is pulled fully into view, starts a
		// refresh; any shorter pull scrolls back.
		if (params.topMargin > 0) {
			state = RefreshState.REFRESHING;
			Log.i(logTag, "fling ----->REFRESHING");
			startRefresh();
		} else {
			Log.i(logTag, "fling ----->NORMAL");
			state = RefreshState.NORMAL;
			returnToInitState();
		}
	}

	private void returnToInitState() {
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) headView
				.getLayoutParams();
		int top = params.topMargin;
		Log.i(logTag, "returnInitState top = " + top);
		// The last argument is a distance added to top, not a target. computeScroll clamps the
		// result at hiddenMargin, e.g. top -50 plus -119 gives -169, shown as -119.
		scroller.startScroll(0, top, 0, hiddenMargin);
		invalidate();
	}

	private void startRefresh() {
		Log.i(logTag, " ---> refresh()");
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) headView
				.getLayoutParams();
		int top = params.topMargin;
		if (!frameAnimation.isRunning()) {
			frameAnimation.start();
		}
		// A distance of -top moves the margin from top to 0, holding the header at its natural
		// position during the refresh.
		int destination = 0 - top;
		scroller.startScroll(0, top, 0, destination);
		invalidate();

		// With a listener, it is called and a task is scheduled after 10 seconds; without one, a
		// different task runs after 3 seconds. Each call creates a new Timer.
		if (refreshListener != null) {
			refreshListener.onRefresh(this);
			PullRefreshTimerTask task = new PullRefreshTimerTask(this);
			(new Timer()).schedule(task, 10000);
		} else {
			PullRefreshDelayTask task = new PullRefreshDelayTask(this);
			(new Timer()).schedule(task, 3000);
		}
	}

	@Override
	public void computeScroll() {
		// 需重写，否则不能实现平滑效果
		if (scroller.computeScrollOffset()) {
			Log.i(logTag, "----->computeScroll()");
			// Each frame copies the scroller's Y into the header margin, never below hiddenMargin.
			// postInvalidate asks for the next frame until the scroll ends.
			int i = scroller.getCurrY();
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) headView
					.getLayoutParams();
			params.topMargin = Math.max(i, hiddenMargin);
			headView.setLayoutParams(params);
			postInvalidate();
		}
	}

	private void moveHeader(int delta) {
		state = RefreshState.DRAGGING;
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) headView
				.getLayoutParams();
		// The header moves 0.3 px per finger pixel, so a 100 px drag adds 30. The cast truncates
		// the sum toward zero.
		params.topMargin = (int) (params.topMargin + delta * 0.3f);
		headView.setLayoutParams(params);
		headView.invalidate();
		invalidate();
	}

	public void setRefreshListener(RefreshListener listener) {
		refreshListener = listener;
	}

	/**
	 * Ends a refresh: stops the animation, scrolls the header back and resets the state to NORMAL
	 * so touches are handled again.
	 */
	public void finishRefresh2() {
		Log.i(logTag, "------->finishRefresh()");
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) headView
				.getLayoutParams();
		int top = params.topMargin;
		if (frameAnimation.isRunning()) {
			frameAnimation.stop();// 停止执行动画
		}
		scroller.startScroll(0, top, 0, hiddenMargin);
		postInvalidate();
		state = RefreshState.NORMAL;
	}

	private boolean isContentAtTop() {
		boolean result = false;
		// With no second child the result stays false, so no drag is ever intercepted.
		if (getChildCount() > 1) {
			View contentView = getChildAt(1);
			if (contentView instanceof ListView) {
				ListView listView = (ListView) contentView;
				View topChildView = listView.getChildAt(0);
				if (topChildView != null) {
					// A ListView counts as at its top when its first visible position is 0 and
					// that row's top lies within 3 px of the list's top padding.
					if (Math.abs(topChildView.getTop()
							- listView.getListPaddingTop()) < 3) {
						result = listView.getFirstVisiblePosition() == 0;
					}
				}
			}else if (contentView instanceof android.widget.ScrollView){
				// The scrolling views checked here count as at their top when getScrollY() is 0.
				// Any other content type yields false.
				ScrollView scrollView = (ScrollView) contentView;
				result = (scrollView.getScrollY() == 0);
			}else if (contentView instanceof com.mivazo.customviews.MyScrollView){
				MyScrollView myScrollView = (MyScrollView) contentView;
				result = (myScrollView.getScrollY() == 0);
			}else if (contentView instanceof HeaderGridView){
				HeaderGridView headerGridView = (HeaderGridView) contentView;
				result = (headerGridView.getScrollY() == 0);
			}
		}
		return result;
	}
	
	public static int dipToPx(Context context, int dp) {
		float density = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 rounds positive results to the nearest pixel; negative ones truncate toward
		// zero instead.
		return (int) (dp * density + 0.5f);
	}
}
