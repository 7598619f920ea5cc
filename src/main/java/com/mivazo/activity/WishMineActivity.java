/*
 * Shows two swipeable list pages with tabs above them. Page 0 lists rows that a generic
 * DataListAdapter reads from cusRequest's page info, and page 1 lists myItems through
 * WishListAdapter, with myRequest loading its data. onCreate resets the shared paging and filter
 * values, creates both requests and starts the first page-0 load. It then builds both pages, each
 * with its own pull-to-refresh header and load-more footer. Selecting a page recolors the tabs and
 * refreshes that page only when its list is empty; refresh, load-more, click and event handling
 * live in separate handler classes that receive this activity.
 */
package com.mivazo.activity;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mivazo.R;
import com.mivazo.adapters.DataListAdapter;
import com.mivazo.adapters.WishListAdapter;
import com.mivazo.adapters.feed.WishCusHolder;
import com.mivazo.bean.WishCusBean;
import com.mivazo.bean.WishListBean;
import com.mivazo.customviews.BaseTopBar;
import com.mivazo.customviews.MyCustomPtrHeader;
import com.mivazo.customviews.MyLoadMoreFooterView;
import com.mivazo.event.EventBusHelper;
import com.mivazo.networks.request.WishCusListRequest;
import com.mivazo.networks.request.WishListRequest;

import in.srain.cube.util.LocalDisplay;
import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class WishMineActivity extends BaseActivity {
	private TextView cusListTab;
	private TextView myListTab;
	private BaseTopBar topBar;
	/**
	 * cusPage, myPage and filterKey are static, so they are shared by every instance of this
	 * activity and readable from other classes; onCreate zeroes them each time the screen is
	 * created.
	 */
	public static int cusPage = 0;
	public static int myPage = 0;
	public static String filterKey = "";

	ViewPager basePager;
	private List<View> pageViews;
	private WishPagerAdapter pagerAdapter;

	ListView cusListView;
	DataListAdapter<WishCusBean.WishCusResult> cusAdapter;
	WishCusListRequest cusRequest;
	PtrFrameLayout cusRefresh;
	LoadMoreListViewContainer cusLoadMore;

	LinearLayout myNullData;
	ListView myListView;
	WishListAdapter myAdapter;
	WishListRequest myRequest;
	PtrFrameLayout myRefresh;
	LoadMoreListViewContainer myLoadMore;

	ArrayList<WishListBean.WishCusResult> myItems = new ArrayList<WishListBean.WishCusResult>();

	private TextView cusListLine;
	private TextView myListLine;
	private LinearLayout cusListLayout;
	private LinearLayout myListLayout;
	LinearLayout cusNullData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wish_layout);
		initTopBar();
		// Reset before any request is built or refreshed, so paging and filtering left from an
		// earlier visit cannot leak into the first load.
		filterKey = "";
		cusPage = 0;
		myPage = 0;

		cusListTab = (TextView) findViewById(R.id.wish_tab_cusList_tv);
		myListTab = (TextView) findViewById(R.id.wish_tab_myList_tv);

		cusListLine = (TextView) findViewById(R.id.id_wishcus_line);
		myListLine = (TextView) findViewById(R.id.id_wishMore_line);

		cusListLayout = (LinearLayout) findViewById(R.id.wish_tab_cusList_layout);
		cusListLayout
				.setOnClickListener(new WishMineFirstTabClickListener(this));
		myListLayout = (LinearLayout) findViewById(R.id.wish_tab_myList_layout);
		myListLayout
				.setOnClickListener(new WishMineSecondTabClickListener(this));

		basePager = (ViewPager) findViewById(R.id.wish_base_pager);

		myRequest = new WishListRequest(getApplicationContext());
		myRequest.setListener(new WishMineWishListCallback(this));
		// cusRequest must exist before initPages(), because initCusList() binds the adapter to
		// cusRequest.getPageInfo().
		cusRequest = new WishCusListRequest(getApplicationContext());
		// Only page 0 is loaded here; page 1 waits until onPageSelected finds myItems empty.
		cusRequest.refresh();
		initPages();
	}

	private void initTopBar() {
		topBar = (BaseTopBar) findViewById(R.id.wish_base_top);
		topBar.setTitle("星愿");
		topBar.setRightOneVisibility(false);
		topBar.setStoryToolbarHandle(new WishMineTopBarListener(this));
	}

	/**
	 * Both pages inflate the same wish_cus_layout, so their views share IDs and must be found
	 * through each inflated tree rather than the activity. initCusList runs only after cusListView
	 * is looked up.
	 */
	private void initPages() {
		pageViews = new ArrayList<View>();

		View view = LayoutInflater.from(this).inflate(
				R.layout.wish_cus_layout, null);
		cusNullData = (LinearLayout) view.findViewById(R.id.ll_null_data);
		cusListView = (ListView) view.findViewById(R.id.wish_cus_listView);
		cusRefresh = (PtrFrameLayout) view.findViewById(R.id.wish_cus_ptr);
		cusLoadMore = (LoadMoreListViewContainer) view
				.findViewById(R.id.wish_cus_loadMore);
		initCusList();
		initCusRefresh();
		initCusLoadMore();
		pageViews.add(view);

		View myview = LayoutInflater.from(this).inflate(
				R.layout.wish_cus_layout, null);
		myNullData = (LinearLayout) myview.findViewById(R.id.ll_null_data);
		myListView = (ListView) myview.findViewById(R.id.wish_cus_listView);
		myRefresh = (PtrFrameLayout) myview.findViewById(R.id.wish_cus_ptr);
		myLoadMore = (LoadMoreListViewContainer) myview
				.findViewById(R.id.wish_cus_loadMore);
		initMyRefresh();
		initMyLoadMore();
		// A second event subscriber is registered for page 1; initCusList registers one for page
		// 0.
		EventBusHelper.attachComponent(this,
				new WishMineWishEventSubscriber(this)).register();
		// The adapter is built over myItems itself, which is also the list onPageSelected checks
		// for emptiness.
		myAdapter = new WishListAdapter(this, myItems);
		myListView.setAdapter(myAdapter);
		myListView.setOnItemClickListener(new WishMineWishItemClickListener(
				this));
		pageViews.add(myview);

		pagerAdapter = new WishPagerAdapter();
		basePager.setAdapter(pagerAdapter);
		basePager.setOnPageChangeListener(new PageChangeListener());
		basePager.setCurrentItem(0);
	}

	private void initCusList() {
		cusAdapter = new DataListAdapter<WishCusBean.WishCusResult>();
		cusAdapter.setViewHolderClass(this, WishCusHolder.class);
		cusAdapter.setDataProvider(cusRequest.getPageInfo());
		cusListView.setAdapter(cusAdapter);
		EventBusHelper.attachComponent(this,
				new WishMineCusEventSubscriber(this)).register();
		cusListView
				.setOnItemClickListener(new WishMineCusItemClickListener(this));
	}

	// 刷新
	private void initCusRefresh() {
		MyCustomPtrHeader header = new MyCustomPtrHeader(
				getApplicationContext());
		// The refresh header stays visible for at least 1000 ms and takes 1500 ms to close, the
		// same values used for page 1.
		cusRefresh.setLoadingMinTime(1000);
		cusRefresh.setDurationToCloseHeader(1500);
		cusRefresh.setHeaderView(header);
		cusRefresh.addPtrUIHandler(header);
		cusRefresh.setPtrHandler(new WishMineCusRefreshHandler(this));
	}

	private void initCusLoadMore() {
		MyLoadMoreFooterView footerView = new MyLoadMoreFooterView(
				getApplicationContext());
		// The footer height is 80 dp, converted to pixels for the current screen density.
		footerView.setLayoutParams(new AbsListView.LayoutParams(
				AbsListView.LayoutParams.WRAP_CONTENT, LocalDisplay.dp2px(80)));
		cusLoadMore.setLoadMoreView(footerView);
		cusLoadMore.setLoadMoreUIHandler(footerView);
		cusLoadMore.setLoadMoreHandler(new WishMineCusLoadMoreHandler(this));
	}

	// 刷新
	private void initMyRefresh() {
		MyCustomPtrHeader header = new MyCustomPtrHeader(
				getApplicationContext());
		myRefresh.setLoadingMinTime(1000);
		myRefresh.setDurationToCloseHeader(1500);
		myRefresh.setHeaderView(header);
		myRefresh.addPtrUIHandler(header);
		myRefresh.setPtrHandler(new WishMineWishRefreshHandler(this));
	}

	private void initMyLoadMore() {
		MyLoadMoreFooterView footerView = new MyLoadMoreFooterView(
				getApplicationContext());
		footerView.setLayoutParams(new AbsListView.LayoutParams(
				AbsListView.LayoutParams.WRAP_CONTENT, LocalDisplay.dp2px(80)));
		// Same setup as initCusLoadMore, except the handler is set before the footer view.
		myLoadMore.setLoadMoreHandler(new WishMineWishLoadMoreHandler(this));
		myLoadMore.setLoadMoreView(footerView);
		myLoadMore.setLoadMoreUIHandler(footerView);
	}

	/**
	 * Handles only page selection; the scroll callbacks are intentionally empty.
	 */
	class PageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int position) {
			// Every tab is set back to its default colors first, so only the selected one ends up
			// highlighted.
			resetTabColors();
			switch (position) {
			case 0:
				cusListTab.setTextColor(getResources().getColor(
						R.color.title_color));
				cusListLine.setBackgroundColor(getResources().getColor(
						R.color.title_color));
				// cusAdapter's count comes from cusRequest's page info, so returning to a page
				// that already has rows does not reload it; for example, a page showing 10 rows is
				// left as it is.
				if (cusAdapter.getCount() == 0) {
					cusRequest.refresh();
				}
				break;
			case 1:
				myListTab.setTextColor(getResources().getColor(
						R.color.title_color));
				myListLine.setBackgroundColor(getResources().getColor(
						R.color.title_color));
				if (myItems.size() == 0) {
					myRequest.refresh();
				}
				break;
			default:
				break;
			}
		}
	}

	@SuppressWarnings("deprecation")
	private void resetTabColors() {
		cusListLine.setBackgroundColor(getResources().getColor(
				R.color.defalut_background));
		myListLine.setBackgroundColor(getResources().getColor(
				R.color.defalut_background));
		cusListTab.setTextColor(getResources().getColor(
				R.color.text_default_mark));
		myListTab.setTextColor(getResources().getColor(
				R.color.text_default_mark));
	}

	/**
	 * Serves the two prebuilt pages from pageViews. instantiateItem adds the stored view and
	 * returns that same view as the page key, which is why isViewFromObject compares identity.
	 * destroyItem removes the view from the pager but keeps it in pageViews, so it can be re-added
	 * later with its list state intact.
	 */
	class WishPagerAdapter extends PagerAdapter {

		@Override
		public void destroyItem(View arg0, int arg1, Object arg2) {
			((ViewPager) arg0).removeView(pageViews.get(arg1));
		}

		@Override
		public void finishUpdate(View arg0) {
		}

		@Override
		public int getCount() {
			return pageViews.size();
		}

		@Override
		public Object instantiateItem(View arg0, int arg1) {
			((ViewPager) arg0).addView(pageViews.get(arg1));
			return pageViews.get(arg1);
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public void startUpdate(View arg0) {
		}

		@Override
		public int getItemPosition(Object object) {
			return super.getItemPosition(object);
		}

		@Override
		public void restoreState(Parcelable arg0, ClassLoader arg1) {
		}

		@Override
		public Parcelable saveState() {
			// Returning null means no pager state is saved.
			return null;
		}
	}
}
