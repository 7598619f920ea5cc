/*
 * Guide screen: three inflated pages go into a ViewPager, with a row of dot images that mark and
 * switch the current page. The dots are the first children of the layout with id ll, one per page,
 * and the current page's dot is the disabled one. Swipes reach setCurDot through onPageSelected,
 * and dot taps go through goToPage and setCurDot. The last page's start button gets a
 * SplaneSkipClickListener.
 */
package com.mivazo.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mivazo.R;

import java.util.ArrayList;

/**
 * 引导界面
 */
public class SplaneActivity extends Activity implements ViewPager.OnPageChangeListener,
		View.OnClickListener {

	//利用自定义的pageAdapter
	private ViewPager viewPager;

	//用于装每个引导页面
	private ArrayList<View> pageViews;

	private ImageView[] indicators;

	/**
	 * Index of the page whose dot is disabled; setCurDot keeps it in step with the pager.
	 */
	private int currentPage;

	//自定义的pageAdapter
	private PagerViewAdapter pageAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splane);
		initViews();//	初始化viewPager
		setupPages();//创建各个页面,并且为界面监听
	}

	/**
	 * 初始化list集合,创建viewPager
	 */
	private void initViews() {
		pageViews = new ArrayList<View>();
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		// The adapter keeps this same list, so the pages added in setupPages become its content.
		pageAdapter = new PagerViewAdapter(pageViews);
	}

	/**
	 * 进行分页,加入view
	 */
	private void setupPages() {
		pageViews.clear();

		pageViews.add(View
				.inflate(getApplicationContext(), R.layout.splane_layout_1,
						null));
		pageViews.add(View
				.inflate(getApplicationContext(), R.layout.splane_layout_2,
						null));
		pageViews.add(View
				.inflate(getApplicationContext(), R.layout.splane_layout_4,
						null));

		viewPager.setAdapter(pageAdapter);


		viewPager.setOnPageChangeListener(this);

		setupIndicators();
	}

	private void setupIndicators() {

		//装img控件的父组件
		LinearLayout ll = (LinearLayout) findViewById(R.id.ll);

		indicators = new ImageView[pageViews.size()];

		for (int i = 0; i < pageViews.size(); i++) {
			// Requires the ll layout to have at least as many children as there are pages; each
			// dot's tag is its page index, which onClick uses.
			indicators[i] = (ImageView) ll.getChildAt(i);
			indicators[i].setEnabled(true);//可用状态
			indicators[i].setOnClickListener(this);//监听
			indicators[i].setTag(i);
		}

		currentPage = 0;
		//当前页的指示点设为不可用
		indicators[currentPage].setEnabled(false);
	}



	/**
	 * 当滑动状态改变时调用
	 */
	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	/**
	 * 当当前页面被滑动时调用
	 * arg0 :当前页面，及你点击滑动的页面
	 * arg1:当前页面偏移的百分比
	 * arg2:当前页面偏移的像素位置
	 */
	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	/**
	 * 当新的页面被选中时调用
	 */
	@Override
	public void onPageSelected(int arg0) {
		setCurDot(arg0);//恢复控件动作
	}

	/**
	 * 通过点击事件来切换当前的页面
	 */
	@Override
	public void onClick(View v) {

		// The tag was set in setupIndicators, so tapping dot 2 moves to page 2 and disables that
		// dot.
		int tag = (Integer) v.getTag();
		goToPage(tag);
		setCurDot(tag);
	}

	/**
	 * 切换到指定页面
	 */
	private void goToPage(int index) {
		if (index < 0 || index >= pageViews.size()) {
			return;
		}
		viewPager.setCurrentItem(index);
	}

	/**
	 * 更新当前页的指示点
	 */
	private void setCurDot(int positon) {
		// Out-of-range positions and the page already marked return early, so a second call for
		// the same page changes nothing.
		if (positon < 0 || positon > pageViews.size() - 1
				|| currentPage == positon) {
			return;
		}
		indicators[positon].setEnabled(false);
		indicators[currentPage].setEnabled(true);

		currentPage = positon;
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		try{
			// Any error while detaching the pages is swallowed so that teardown continues.
			viewPager.removeAllViewsInLayout();
			viewPager.removeAllViews();
		}catch(Throwable e){

		}

		pageViews = null;
		viewPager = null;

		System.gc();
	}

	/**
	 * 自定义这个PagerViewAdapter用来显示各个页面
	 */
	class PagerViewAdapter extends PagerAdapter {
		/** The screen, for SplaneSkipClickListener. */
		final SplaneActivity activity = SplaneActivity.this;

		private ArrayList<View> pageViews;

		/**
		 * 构造函数,传入了一个list的view
		 */
		public PagerViewAdapter(ArrayList<View> pageViews) {
			this.pageViews = pageViews;
		}

		@Override
		public int getCount() {
			return pageViews != null ? pageViews.size() : 0;
		}

		/**
		 * 添加要显示的view
		 */
		@Override
		public Object instantiateItem(View arg0, int arg1) {
			//得到当前的界面
			View view = pageViews.get(arg1);

			// Only the last page gets the start button listener, and that listener receives the
			// adapter, not the activity.
			if (arg1 == pageViews.size() - 1) {
				view.findViewById(R.id.btn_start).setOnClickListener(
						new SplaneSkipClickListener(this));
			}

			((ViewPager) arg0).addView(pageViews.get(arg1), 0);
			// Returns the page view itself, which isViewFromObject compares by identity; the page
			// was inserted at index 0 of the pager's children.
			return pageViews.get(arg1);
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == (arg1);
		}

		/**
		 * 销毁
		 */
		@Override
		public void destroyItem(View arg0, int arg1, Object arg2) {
			((ViewPager) arg0).removeView(pageViews.get(arg1));
		}

	}
}
