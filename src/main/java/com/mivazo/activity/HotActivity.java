/*
 * Builds a scrolling list of items with a pull-to-refresh frame around it, a load-more footer
 * below it and a header holding a FlashView pager. onCreate wires the views in a fixed order and
 * hands the activity itself to each listener, callback and handler it creates. It then starts the
 * first load through HotListLoader.refresh. The adapter is built over the list field, and an event
 * subscriber is registered last. onDestroy clears the list's child views.
 */
package com.mivazo.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.mivazo.R;
import com.mivazo.adapters.HotActivityAdapter;
import com.mivazo.bean.HotListBean;
import com.mivazo.customviews.FlashView;
import com.mivazo.customviews.MyCustomPtrHeader;
import com.mivazo.customviews.MyLoadMoreFooterView;
import com.mivazo.customviews.MyNormalTopBar;
import com.mivazo.event.EventBusHelper;
import com.mivazo.networks.request.HotListLoader;
import com.mivazo.widget.AroundPtrFrame;

import in.srain.cube.util.LocalDisplay;
import in.srain.cube.views.loadmore.LoadMoreListViewContainer;

import java.util.ArrayList;
import java.util.List;

public class HotActivity extends BaseActivity {
	private View headerView;
	HotListLoader dataLoader;
	ListView listView;
	LoadMoreListViewContainer loadMoreContainer;
	FlashView flashView;
	AroundPtrFrame ptrFrame;
	HotActivityAdapter adapter;
	List<HotListBean.ShouldPlayItemInfo> list = new ArrayList<HotListBean.ShouldPlayItemInfo>();
	List<HotListBean.ShouldPlayItemInfo> list2 = new ArrayList<HotListBean.ShouldPlayItemInfo>();
	ArrayList<String> titles = new ArrayList<String>();
	ArrayList<String> images = new ArrayList<String>();
	public MyNormalTopBar topBar;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hot_activity);
		// Must run first: setupRefresh and setupLoadMore use ptrFrame and loadMoreContainer, and
		// setNestParent below uses ptrFrame, all of which this assigns.
		findViewById();
		setupRefresh();
		setupLoadMore();
		// Inflated with a null root, so it is not attached anywhere yet; it becomes the list
		// header further down.
		headerView=LayoutInflater.from(HotActivity.this).inflate(R.layout.hot_hand, null);
		flashView = (FlashView) headerView.findViewById(R.id.flash_view_page);
		flashView.setLinearLayoutBack(R.drawable.background_color);
		flashView.setNestParent(ptrFrame);
		flashView.setOnPageClickListener(new HotItemOpenListener(HotActivity.this));
		adapter = new HotActivityAdapter(getApplicationContext(),list, imageLoader,imageLoaderConfig);

		// The header is added before setAdapter, which is the order older ListView versions
		// require.
		listView.addHeaderView(headerView);
		listView.setAdapter(adapter);
		// Starts hidden; this class never sets it back to visible.
		listView.setVisibility(View.GONE);
		listView.setOnItemClickListener(new HotItemClickListener(HotActivity.this));

		dataLoader = new HotListLoader(getApplicationContext());
		dataLoader.setListener(new HotListCallback(HotActivity.this));
		// Starts the first load once the adapter and the listener are both in place; results are
		// delivered to HotListCallback.
		dataLoader.refresh();

		EventBusHelper.attachComponent(HotActivity.this, new HotEventSubscriber(HotActivity.this)).register();
	}
	private void setupRefresh(){
		MyCustomPtrHeader header = new MyCustomPtrHeader(getApplicationContext());
		// Values are in milliseconds: a refresh shows its loading state for at least 1000 ms, and
		// the header takes 1500 ms to close.
		ptrFrame.setLoadingMinTime(1000);
		ptrFrame.setDurationToCloseHeader(1500);
		ptrFrame.setHeaderView(header);
		// The header is both the drawn view and a UI handler, so it follows the frame's pull,
		// refresh and reset states.
		ptrFrame.addPtrUIHandler(header);
		ptrFrame.setPtrHandler(new HotRefreshHandler(HotActivity.this));
	}
	private void setupLoadMore() {
		final MyLoadMoreFooterView footerView = new MyLoadMoreFooterView(getApplicationContext());
		// The footer has a fixed height of 80 dp, converted to pixels; on a screen with density
		// 2.0 this is 160 px.
		footerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT, LocalDisplay.dp2px(80)));
		loadMoreContainer.setLoadMoreView(footerView);
		loadMoreContainer.setLoadMoreUIHandler(footerView);
		loadMoreContainer.setLoadMoreHandler(new HotLoadMoreHandler(this));
	}
	private void findViewById() {
		listView = (ListView) findViewById(R.id.wish_cus_listView);
		loadMoreContainer = (LoadMoreListViewContainer) findViewById(R.id.wish_cus_loadMore);
		ptrFrame = (AroundPtrFrame) findViewById(R.id.wish_cus_ptr);
		topBar = (MyNormalTopBar) findViewById(R.id.star_raise_list_toolbar);
		topBar.setTitle("影视头条");
		topBar.setTitleL("发现");
		topBar.setMyNormalTopBarBac(R.drawable.break_nf);
		topBar.setOnBackListener(new HotCloseClickListener(HotActivity.this));

	}


	@Override
	public void onDestroy() {
		super.onDestroy();
		// Any throwable from clearing the views is swallowed so the rest of the teardown still
		// runs; System.gc is only a request to the VM.
		try {
			listView.removeAllViewsInLayout();
		} catch (Throwable e) {
		}
		listView.destroyDrawingCache();
		System.gc();
	}
}
