/*
 * Shows the notices tied to one id, with pull-to-refresh and load-more. onCreate reads the id from
 * the intent, binds the list, the refresh frame and the load-more container, and attaches
 * NoticeListAdapter over the notices list. It then configures the refresh header and the footer,
 * creates the request with that id, refreshes it and registers the event subscriber. The adapter
 * is built over notices, so later code has to fill that same list rather than replace it.
 */
package com.mivazo.activity;

import android.os.Bundle;
import android.widget.AbsListView;
import android.widget.ListView;

import com.mivazo.R;
import com.mivazo.adapters.NoticeListAdapter;
import com.mivazo.bean.NoticeListBean;
import com.mivazo.customviews.MyCustomPtrHeader;
import com.mivazo.customviews.MyLoadMoreFooterViewOne;
import com.mivazo.customviews.MyNormalTopBar;
import com.mivazo.event.EventBusHelper;
import com.mivazo.networks.request.NoticeListRequest;

import in.srain.cube.util.LocalDisplay;
import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;

/**
 * 相关需求-activity
 * 
 * 
 */
public class MyNoticeDetailsActivity extends BaseActivity{
	private MyNormalTopBar topBar;
	
	ListView listView;
	PtrFrameLayout ptrFrame;
	LoadMoreListViewContainer loadMoreContainer;
	NoticeListAdapter adapter;
	
	NoticeListRequest noticeRequest;	
	ArrayList<NoticeListBean.ShouldPlayItemInfo> notices = new ArrayList<>();
	
	/**
	 * 列表请求用的Id
	 */
	private String noticeId = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_notice_det_activity);
		initTopBar() ;
		// getStringExtra returns null when there is no "id" extra, so the empty default is
		// replaced by null in that case.
		noticeId = getIntent().getStringExtra("id");
		this.listView = (ListView)this.findViewById(R.id.activity_topic_list);
		this.ptrFrame = (PtrFrameLayout)findViewById(R.id.topic_ptr_frame);
		this.loadMoreContainer = (LoadMoreListViewContainer)findViewById(R.id.topic_loadmore_listview);
		adapter = new NoticeListAdapter(getApplicationContext(), notices, true);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new MyNoticeDetailsItemClickListener(this));
		this.initPtrFrame();
		this.initLoadMoreFooter();
		
		// The request is created only after the list, the refresh handler and the load-more
		// handler are in place; refresh loads the first page.
		noticeRequest = new NoticeListRequest(getApplicationContext(), 3, noticeId);
		noticeRequest.setListener(new NoticeDetailsListCallback(this));
		noticeRequest.refresh();
		registerEventSubscriber();
	}
	/**
	 * Only registers the event subscriber.
	 */
	private void registerEventSubscriber() {
		EventBusHelper.attachComponent(this, new MyNoticeDetailsListEventSubscriber(this)).register();
	}
	
	private void initPtrFrame() {
		MyCustomPtrHeader header = new MyCustomPtrHeader(getApplicationContext());
		// The refresh header stays visible for at least 1000 ms of loading, and its closing
		// animation lasts 1500 ms.
		ptrFrame.setLoadingMinTime(1000);
		ptrFrame.setDurationToCloseHeader(1500);
		// The header is both the frame's header view and one of its UI handlers, so it follows
		// each pull and refresh state.
		ptrFrame.setHeaderView(header);
		ptrFrame.addPtrUIHandler(header);
		ptrFrame.setPtrHandler(new NoticeRefreshHandler(this));
	}
	private void initLoadMoreFooter() {
		MyLoadMoreFooterViewOne footerView = new MyLoadMoreFooterViewOne(getApplicationContext());
		// The footer is wrap_content wide and 80 dp high, converted to pixels through
		// LocalDisplay.
		footerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT, LocalDisplay.dp2px(80)));
		loadMoreContainer.setLoadMoreHandler(new NoticeDetailsLoadMoreHandler(this));
		// The footer view is also the load-more UI handler, so it draws its own loading and
		// finished states.
		loadMoreContainer.setLoadMoreView(footerView);
		loadMoreContainer.setLoadMoreUIHandler(footerView);
	}
	private void initTopBar() {
		topBar = (MyNormalTopBar) findViewById(R.id.star_raise_list_toolbar);
		topBar.setMyNormalTopBarBac(R.drawable.break_nf);
		topBar.setTitle("相关需求");
		topBar.setOnBackListener(new NoticeDetailsCloseListener(this));
	}
}
