/*
 * Shows a user's evaluations in a pull-to-refresh list with load-more paging. AppRaiseListRequest
 * is built with the user id from the intent and refreshed at once. Its callback and the refresh,
 * load-more and event helpers each get this activity. EvaluationListAdapter holds the same items
 * list those helpers fill.
 */
package com.mivazo.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.mivazo.R;
import com.mivazo.adapters.EvaluationListAdapter;
import com.mivazo.bean.AppRaiseListBean;
import com.mivazo.customviews.MyCustomPtrHeader;
import com.mivazo.customviews.MyNormalTopBar;
import com.mivazo.event.EventBusHelper;
import com.mivazo.networks.request.AppRaiseListRequest;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;

/**
 * 
 * 评价Activity
 * 
 */
public class AppRaiseActivity extends BaseActivity {

	private MyNormalTopBar topBar;
	// 下拉列表
	ListView listView;
	PtrFrameLayout ptrFrame;
	LoadMoreListViewContainer loadMoreContainer;
	// request
	AppRaiseListRequest request;
	// 适配器
	EvaluationListAdapter adapter;
	private String userId;
	ArrayList<AppRaiseListBean.ShouldPlayItemInfo> items = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.appraise_activity);
		initTopBar();

		// Read after initTopBar, which does not need it; the request below is the first user of
		// this id.
		userId = getIntent().getStringExtra("user_id");

		listView = (ListView) findViewById(R.id.appraise_activity_list);
		request = new AppRaiseListRequest(getApplicationContext(),userId);
		// The callback is set before refresh() so it is in place when the first answer arrives.
		request.setListener(new AppRaiseListCallback(this));
		request.refresh();
		// The adapter keeps a reference to items, so changes made through the activity reach the
		// list once the adapter is notified.
		adapter = new EvaluationListAdapter(getApplicationContext(),
				imageLoader, imageLoaderConfig, items);
		listView.setAdapter(adapter);
		initPtrHeader();
		initLoadMore();
		EventBusHelper.attachComponent(this, new AppRaiseEventSubscriber(this)).register();
	}

	private void initTopBar() {
		topBar = (MyNormalTopBar) findViewById(R.id.star_raise_list_toolbar);
		topBar.setTitle("评价");
		topBar.setOnBackListener(new AppRaiseBackClickListener(this));
	}

	private void initLoadMore() {
		// Looked up here rather than in onCreate, so initLoadMore must run before anything else
		// touches loadMoreContainer.
		loadMoreContainer = (LoadMoreListViewContainer) findViewById(R.id.booklist_loadmore_listview);
		final View footerView = LayoutInflater.from(this).inflate(
				R.layout.load_more_footer, null);
		loadMoreContainer.setLoadMoreView(footerView);
		// The footer view is handed to both the container and the UI handler, so the handler works
		// on the same footer the container shows.
		loadMoreContainer.setLoadMoreUIHandler(new AppRaiseLoadMoreUiHandler(this, footerView));
		loadMoreContainer.setLoadMoreHandler(new AppRaiseLoadMoreListener(this));
	}

	private void initPtrHeader() {
		// Like loadMoreContainer, ptrFrame is only set once initPtrHeader has run.
		ptrFrame = (PtrFrameLayout) this.findViewById(R.id.booklist_ptr_frame);
		MyCustomPtrHeader header = new MyCustomPtrHeader(getApplicationContext());
		ptrFrame.setLoadingMinTime(1000);
		ptrFrame.setDurationToCloseHeader(1500);
		ptrFrame.setHeaderView(header);
		ptrFrame.addPtrUIHandler(header);
		// Pull-to-refresh goes through AppRaiseRefreshHandler, which gets this activity.
		ptrFrame.setPtrHandler(new AppRaiseRefreshHandler(this));
	}
}
