/*
 * Lists the sign-ups for one play, found by the "palyId" intent extra, with pull-to-refresh and
 * load-more. PlayDetlWelfareRequest is loaded at once with that id and an empty keyword, and its
 * answers go to ApplyListCallback. ApplyListAdapter shares the items list. The empty-data view
 * with its own message is shown before any data arrives.
 */
package com.mivazo.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mivazo.R;
import com.mivazo.adapters.ApplyListAdapter;
import com.mivazo.bean.PlayDetlWelfareBean;
import com.mivazo.customviews.MyCustomPtrHeader;
import com.mivazo.customviews.MyNormalTopBar;
import com.mivazo.event.EventBusHelper;
import com.mivazo.networks.request.PlayDetlWelfareRequest;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;

public class ApplyListActivity extends BaseActivity {

	private MyNormalTopBar topBar;
	// 下拉列表
	ListView listView;
	PtrFrameLayout ptrFrame;
	LoadMoreListViewContainer loadMoreContainer;
	// request
	PlayDetlWelfareRequest request;
	// 适配器
	ApplyListAdapter adapter;
	private String palyId;
	ArrayList<PlayDetlWelfareBean.PlayDetlWelfareItemInfo> items = new ArrayList<>();
	// null Layout
	LinearLayout nullDataLayout;
	private TextView emptyText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.apply_list_activity);

		nullDataLayout = (LinearLayout) findViewById(R.id.ll_null_data);
		emptyText = (TextView) findViewById(R.id.tv_null_content);
		// Shown up front so the screen reads "暂时还没有报名哦~" until a result says there is data.
		nullDataLayout.setVisibility(View.VISIBLE);

		palyId = getIntent().getStringExtra("palyId");
		// Must run after emptyText is found at the line above, since it sets that view's text.
		initTopBarAndEmptyText();

		listView = (ListView) findViewById(R.id.order_activity_list);
		adapter = new ApplyListAdapter(getApplicationContext(), items);

		listView.setAdapter(adapter);
		ptrFrame = (PtrFrameLayout) this.findViewById(R.id.booklist_ptr_frame);
		// Both containers are looked up before initPtrHeader and initLoadMore, which use them
		// without checking.
		loadMoreContainer = (LoadMoreListViewContainer) findViewById(R.id.booklist_loadmore_listview1);
		request = new PlayDetlWelfareRequest(getApplicationContext());
		request.setListener(new ApplyListCallback(this));
		// An empty keyword asks for the play's sign-ups with no keyword filter.
		request.loadByPlayIdAndKeyword(palyId, "");
		initPtrHeader();
		initLoadMore();
		// Only registers the event subscriber; the data itself is requested above.
		loadData();
	}

	private void initTopBarAndEmptyText() {
		topBar = (MyNormalTopBar) findViewById(R.id.star_raise_list_toolbar);
		topBar.setMyNormalTopBarBac(R.drawable.break_nf);
		topBar.setTitle("查看报名");
		emptyText.setText("暂时还没有报名哦~");
		topBar.setOnBackListener(new ApplyListBackClickListener(this));
	}
	private void initLoadMore() {
		final View footerView = LayoutInflater.from(this).inflate(
				R.layout.load_more_footer, null);
		loadMoreContainer.setLoadMoreView(footerView);
		loadMoreContainer.setLoadMoreUIHandler(new ApplyListLoadMoreUiHandler(this, footerView));
		loadMoreContainer.setLoadMoreHandler(new ApplyListLoadMoreListener(this));
	}

	private void initPtrHeader() {
		MyCustomPtrHeader header = new MyCustomPtrHeader(getApplicationContext());
		ptrFrame.setLoadingMinTime(1000);
		ptrFrame.setDurationToCloseHeader(1500);
		ptrFrame.setHeaderView(header);
		ptrFrame.addPtrUIHandler(header);
		ptrFrame.setPtrHandler(new ApplyListRefreshHandler(this));
	}

	private void loadData() {
		// Subscribes ApplyListEventSubscriber for this activity through EventBusHelper.
		EventBusHelper.attachComponent(this, new ApplyListEventSubscriber(this)).register();
	}
}
