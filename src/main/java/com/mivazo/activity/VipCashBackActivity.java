/*
 * Lists member cash-back records under three tabs, where each tab is a grade sent to
 * VipCashBackListRequest. onCreate shows the "money" extra and binds the list to items through
 * VipCashBackListAdapter. It then creates the request with a response handler and grade "1", and
 * wires pull-to-refresh, load-more and an event subscriber, each bound to this activity. Tab
 * clicks restyle the tabs and pass the new grade to the request, and the withdraw button opens
 * ZxingActivity.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mivazo.R;
import com.mivazo.adapters.VipCashBackListAdapter;
import com.mivazo.bean.VipCashBackListBean;
import com.mivazo.customviews.MyCustomPtrHeader;
import com.mivazo.customviews.MyNormalTopBar;
import com.mivazo.event.EventBusHelper;
import com.mivazo.networks.request.VipCashBackListRequest;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;

public class VipCashBackActivity extends BaseActivity implements View.OnClickListener{

	private MyNormalTopBar topBar;
	private TextView moneyText;
	ListView listView;
	VipCashBackListAdapter adapter;
	/**
	 * Backing list, handed to the adapter at construction together with the base class's image
	 * loader and its options.
	 */
	ArrayList<VipCashBackListBean.ShouldPlayItemInfo> items = new ArrayList<VipCashBackListBean.ShouldPlayItemInfo>();
	private TextView tabOne;
	private TextView tabOneLine;
	private TextView tabTwo;
	private TextView tabTwoLine;
	private TextView tabThree;
	private TextView tabThreeLine;
	PtrFrameLayout ptrFrame;
	LoadMoreListViewContainer loadMoreContainer;
	VipCashBackListRequest request;
	/**
	 * Grade sent to VipCashBackListRequest: "1", "2" or "3", one per tab.
	 */
	private String type = "1";
	/**
	 * Layout for the no-data state.
	 */
	LinearLayout emptyLayout;
	private TextView withdrawButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vip_cash_back_activity);
		initTopBar();
		moneyText = (TextView) findViewById(R.id.vip_cash_money);
		// An absent "money" extra gives null, which TextView shows as empty text.
		moneyText.setText(getIntent().getStringExtra("money"));
		listView = (ListView) findViewById(R.id.vip_cash_back_list);
		adapter = new VipCashBackListAdapter(getApplicationContext(), items, imageLoader, imageLoaderConfig);
		listView.setAdapter(adapter);
		tabOne = (TextView) findViewById(R.id.vip_cash_back_one);
		tabOne.setOnClickListener(this);
		tabOneLine = (TextView) findViewById(R.id.vip_cash_back_one_line);
		tabTwo = (TextView) findViewById(R.id.vip_cash_back_two);
		tabTwo.setOnClickListener(this);
		tabTwoLine = (TextView) findViewById(R.id.vip_cash_back_two_line);
		tabThree = (TextView) findViewById(R.id.vip_cash_back_three);
		tabThree.setOnClickListener(this);
		tabThreeLine = (TextView) findViewById(R.id.vip_cash_back_three_line);
		// The refresh frame and the load-more container come from the cube views library and are
		// configured in initRefresh and initLoadMore.
		ptrFrame = (PtrFrameLayout) findViewById(R.id.booklist_ptr_frame);
		loadMoreContainer = (LoadMoreListViewContainer) findViewById(R.id.booklist_loadmore_listview);
		withdrawButton = (TextView) findViewById(R.id.vip_cash_back_btn);
		withdrawButton.setOnClickListener(this);
		emptyLayout = (LinearLayout) findViewById(R.id.ll_null_data);
		request = new VipCashBackListRequest(getApplicationContext());
		request.setListener(new VipCashBackResponseHandler(this));
		// The starting grade matches the first tab, which is the value type holds by default.
		request.setGrade(type);
		initRefresh();
		initLoadMore();
		// The subscriber is registered last, after the request, list and handlers are all in
		// place.
		EventBusHelper.attachComponent(VipCashBackActivity.this, new VipCashBackDataSubscriber(VipCashBackActivity.this)).register();

	}
	private void initRefresh() {
		final MyCustomPtrHeader header = new MyCustomPtrHeader(getApplicationContext());
		// The header stays at least 1000 ms while loading and takes 1500 ms to close. It is also
		// added as a UI handler so it follows the refresh state.
		ptrFrame.setLoadingMinTime(1000);
		ptrFrame.setDurationToCloseHeader(1500);
		ptrFrame.setHeaderView(header);
		ptrFrame.addPtrUIHandler(header);
		ptrFrame.setPtrHandler(new VipCashBackRefreshHandler(this));
	}
	private void initLoadMore() {
		// The same footer view is set on the container and passed to the UI handler, so the
		// handler changes the view that is actually shown.
		final View loadMoreView = LayoutInflater.from(this).inflate(R.layout.load_more_footer, null);
		loadMoreContainer.setLoadMoreView(loadMoreView);
		loadMoreContainer.setLoadMoreUIHandler(new VipCashBackLoadMoreUiHandler(this, loadMoreView));
		loadMoreContainer.setLoadMoreHandler(new VipCashBackLoadMoreHandler(this));
	}
	private void initTopBar(){
		topBar = (MyNormalTopBar) findViewById(R.id.star_raise_list_toolbar);
		topBar.setTitle("会员返现");
		// The back listener receives this activity.
		topBar.setOnBackListener(new VipCashBackBackClickListener(this));
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Each tab highlights itself in #149bf0, greys the other two, and shows only its own
		// underline. setGrade loads page 1 of the new grade, which replaces the current items.
		case R.id.vip_cash_back_one:
			type = "1";
			tabOne.setTextColor(Color.parseColor("#149bf0"));
			tabTwo.setTextColor(Color.parseColor("#b3b3b3"));
			tabThree.setTextColor(Color.parseColor("#b3b3b3"));
			tabOneLine.setVisibility(View.VISIBLE);
			tabTwoLine.setVisibility(View.INVISIBLE);
			tabThreeLine.setVisibility(View.INVISIBLE);
			request.setGrade(type);
			break;
		case R.id.vip_cash_back_two:
			type = "2";
			tabTwo.setTextColor(Color.parseColor("#149bf0"));
			tabOne.setTextColor(Color.parseColor("#b3b3b3"));
			tabThree.setTextColor(Color.parseColor("#b3b3b3"));
			tabTwoLine.setVisibility(View.VISIBLE);
			tabOneLine.setVisibility(View.INVISIBLE);
			tabThreeLine.setVisibility(View.INVISIBLE);
			request.setGrade(type);
			break;
		case R.id.vip_cash_back_three:
			type = "3";
			tabThree.setTextColor(Color.parseColor("#149bf0"));
			tabTwo.setTextColor(Color.parseColor("#b3b3b3"));
			tabOne.setTextColor(Color.parseColor("#b3b3b3"));
			tabThreeLine.setVisibility(View.VISIBLE);
			tabTwoLine.setVisibility(View.INVISIBLE);
			tabOneLine.setVisibility(View.INVISIBLE);
			request.setGrade(type);
			break;
		case R.id.vip_cash_back_btn:
			// Withdraw opens ZxingActivity with no extras.
			Intent intent = new Intent(getApplicationContext(), ZxingActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}
}
