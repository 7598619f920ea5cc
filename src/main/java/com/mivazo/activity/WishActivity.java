/*
 * Lists wish activities with pull-to-refresh and load-more, both driven by WishCusListRequest. The
 * adapter takes its rows straight from the request's page info and keeps no list of its own.
 * WishPtrHandler and WishLoadMoreHandler drive refresh and paging. An event subscriber is
 * registered with the activity. Tapping a row opens WelfareItemActivity for that activity with
 * scene 1.
 */
package com.mivazo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.mivazo.R;
import com.mivazo.adapters.DataListAdapter;
import com.mivazo.adapters.feed.WishCusHolder;
import com.mivazo.bean.WishCusBean;
import com.mivazo.bean.WishListBean;
import com.mivazo.customviews.MyCustomPtrHeader;
import com.mivazo.customviews.MyLoadMoreFooterView;
import com.mivazo.customviews.MyNormalTopBar;
import com.mivazo.event.EventBusHelper;
import com.mivazo.networks.request.WishCusListRequest;

import in.srain.cube.util.LocalDisplay;
import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;

public class WishActivity extends BaseActivity {
	private MyNormalTopBar topBar;
	WishCusListRequest wishRequest;
	DataListAdapter<WishCusBean.WishCusResult> wishAdapter;
	ListView listView;
	PtrFrameLayout refreshLayout;
	LoadMoreListViewContainer loadMoreContainer;
	LinearLayout nullDataLayout;
	private ArrayList<WishListBean.WishCusResult> wishList = new ArrayList<WishListBean.WishCusResult>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wish_activity);
		initTopBar();
		nullDataLayout = (LinearLayout) findViewById(R.id.ll_null_data);
		listView = (ListView) findViewById(R.id.wish_cus_listView);
		refreshLayout = (PtrFrameLayout) findViewById(R.id.wish_cus_ptr);
		loadMoreContainer = (LoadMoreListViewContainer) findViewById(R.id.wish_cus_loadMore);
		wishRequest = new WishCusListRequest(getApplicationContext());
		wishRequest.refresh();
		initListView();
		initRefresh();
		initLoadMore();
	}
	private void initListView() {
		wishAdapter = new DataListAdapter<WishCusBean.WishCusResult>();
		wishAdapter.setViewHolderClass(this,WishCusHolder.class);
		// The adapter reads its items from the request's page info, so any page the request loads
		// becomes the rows it shows.
		wishAdapter.setDataProvider(wishRequest.getPageInfo());
		listView.setAdapter(wishAdapter);
		// Registers a WishEventSubscriber bound to this activity with the event bus helper.
		EventBusHelper.attachComponent(this, new WishEventSubscriber(this)).register();
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				WishCusBean.WishCusResult wishBean = wishAdapter.getItem(position);
				Intent intent = new Intent(getApplicationContext(), WelfareItemActivity.class);
				// Both extra keys, "activityid" and the spelling "scane", must match what
				// WelfareItemActivity reads. Scene 1 makes its back handler open CctvMainActivity.
				intent.putExtra("activityid",wishBean.getActivityId());
				intent.putExtra("scane",1);
				startActivity(intent);
			}
		});
	}
	private void initRefresh() {
		MyCustomPtrHeader header = new MyCustomPtrHeader(
				getApplicationContext());
		refreshLayout.setLoadingMinTime(1000);
		refreshLayout.setDurationToCloseHeader(1500);
		refreshLayout.setHeaderView(header);
		refreshLayout.addPtrUIHandler(header);
		refreshLayout.setPtrHandler(new WishPtrHandler(this));
	}
	private void initLoadMore() {
		final MyLoadMoreFooterView footer = new MyLoadMoreFooterView(
				getApplicationContext());
		// 80 dp is converted to pixels for the footer height, with width wrapping its content.
		footer.setLayoutParams(new AbsListView.LayoutParams(
				AbsListView.LayoutParams.WRAP_CONTENT, LocalDisplay
				.dp2px(80.f)));
		loadMoreContainer.setLoadMoreView(footer);
		// The footer serves as both the load-more view and its UI handler, so it updates its own
		// look as loading starts and finishes.
		loadMoreContainer.setLoadMoreUIHandler(footer);
		loadMoreContainer.setLoadMoreHandler(new WishLoadMoreHandler(this));
	}
	private void initTopBar() {
		topBar = (MyNormalTopBar) findViewById(R.id.star_raise_list_toolbar);
		topBar.setTitle("星愿活动");
		topBar.setTitleL("发现");
		topBar.setOnBackListener(new WishCloseClick(this));
	}

}
