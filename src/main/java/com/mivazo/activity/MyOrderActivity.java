/*
 * Shows a set of order-status tiles and opens an order list filtered by the tile tapped. onCreate
 * builds the top bar and wires each tile to onClick. It then creates a RaceLoader, stores it in
 * both the static orderLoader and the private ownLoader, and requests the mine-orders URL with an
 * OrderListResponseCallback bound to this activity. onResume points the static field back at this
 * instance's loader and requests again when needed. onClick maps a tile to a numeric status and a
 * title; status 10 and 19 open MyOrderFinishActivity and every other matched status opens
 * MyOrderListActivity.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivazo.R;
import com.mivazo.app.MyApplication;
import com.mivazo.config2.ApiUrls;
import com.mivazo.customviews.MyNormalTopBar;
import com.mivazo.networks.request.RaceLoader;
import com.mivazo.util.PrefsHelper;

public class MyOrderActivity extends BaseActivity implements View.OnClickListener {
	private MyNormalTopBar topBar;
	private LinearLayout waitingListLayout;
	TextView waitingListPoint;
	/**
	 * waitingListNub is the one count view this class reads back: onResume treats its empty text
	 * as counts not yet loaded.
	 */
	TextView waitingListNub;
	private LinearLayout obligationLayout;
	TextView obligationPoint;
	TextView obligationNub;
	private LinearLayout signLayout;
	TextView signPoint;
	TextView signNub;
	private LinearLayout determinedLayout;
	TextView determinedPoint;
	TextView determinedNub;
	private LinearLayout evaluateLayout;
	TextView evaluatePoint;
	TextView evaluateNub;
	private LinearLayout completedLayout;
	TextView completedPoint;
	TextView completedNub;
	private LinearLayout refundLayout;
	TextView refundPoint;
	TextView refundNub;
	private LinearLayout closedLayout;
	TextView closedPoint;
	TextView closedNub;
	private LinearLayout complaintLayout;
	TextView complaintPoint;
	TextView complaintNub;
	/**
	 * Stays -1 until a tile matches and is not reset between taps, so the check at the end of
	 * onClick sees the status of the last matched tile.
	 */
	private int selectedStatus = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_order_activity);
		
		initTopBar();
		
		initViews();
		
		// The loader goes into the static field before the listener is set and the request is
		// made, so orderLoader refers to the loader that will deliver this response; ownLoader
		// keeps this instance's own reference for onResume and onDestroy.
		orderLoader = new RaceLoader(getApplicationContext());
		ownLoader = orderLoader;
		orderLoader.setListener(new OrderListResponseCallback(this));
		orderLoader.requestUrl(ApiUrls.inviteMineOrdersUrl);

	}

	private void initTopBar() {
		topBar = (MyNormalTopBar) findViewById(R.id.star_raise_list_toolbar);

		topBar.setMyNormalTopBarBac(R.drawable.break_nf);
		topBar.setTitle("订单");
		// The back listener holds this activity so it can close it.
		topBar.setOnBackListener(new OrderCloseListener(this));
	}

	private void initViews() {
		waitingListLayout = (LinearLayout) findViewById(R.id.my_order_waitinglist);
		waitingListPoint = (TextView) findViewById(R.id.my_order_waitinglist_point);
		waitingListNub = (TextView) findViewById(R.id.my_order_waitinglist_nub);
		waitingListLayout.setOnClickListener(this);

		obligationLayout = (LinearLayout) findViewById(R.id.my_order_obligation);
		obligationPoint = (TextView) findViewById(R.id.my_order_obligation_point);
		obligationNub = (TextView) findViewById(R.id.my_order_obligation_nub);
		obligationLayout.setOnClickListener(this);

		signLayout = (LinearLayout) findViewById(R.id.my_order_sign);
		signPoint = (TextView) findViewById(R.id.my_order_sign_point);
		signNub = (TextView) findViewById(R.id.my_order_sign_nub);
		signLayout.setOnClickListener(this);

		determinedLayout = (LinearLayout) findViewById(R.id.my_order_determined);
		determinedPoint = (TextView) findViewById(R.id.my_order_determined_point);
		determinedNub = (TextView) findViewById(R.id.my_order_determined_nub);
		determinedLayout.setOnClickListener(this);

		evaluateLayout = (LinearLayout) findViewById(R.id.my_order_evaluate);
		evaluatePoint = (TextView) findViewById(R.id.my_order_evaluate_point);
		evaluateNub = (TextView) findViewById(R.id.my_order_evaluate_nub);
		evaluateLayout.setOnClickListener(this);

		completedLayout = (LinearLayout) findViewById(R.id.my_order_completed);
		completedPoint = (TextView) findViewById(R.id.my_order_completed_point);
		completedNub = (TextView) findViewById(R.id.my_order_completed_nub);
		completedLayout.setOnClickListener(this);

		refundLayout = (LinearLayout) findViewById(R.id.my_order_refund);
		refundPoint = (TextView) findViewById(R.id.my_order_refund_point);
		refundNub = (TextView) findViewById(R.id.my_order_refund_nub);
		refundLayout.setOnClickListener(this);

		closedLayout = (LinearLayout) findViewById(R.id.my_order_closed);
		closedPoint = (TextView) findViewById(R.id.my_order_closed_point);
		closedNub = (TextView) findViewById(R.id.my_order_closed_nub);
		closedLayout.setOnClickListener(this);

		complaintLayout = (LinearLayout) findViewById(R.id.my_order_complaint);
		complaintPoint = (TextView) findViewById(R.id.my_order_complaint_point);
		complaintNub = (TextView) findViewById(R.id.my_order_complaint_nub);
		complaintLayout.setOnClickListener(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Another instance may have replaced the shared static loader while this one was in the
		// background, so this instance takes it back before it can request again.
		orderLoader = ownLoader;

		// Reload when the "order" preference holds anything but "0" (a missing key reads as "0"),
		// or when the waiting-list count is still blank, for example after the first request has
		// not yet filled it.
		if (!PrefsHelper.getStringOrDefault(
				MyApplication.appContext, "order", "0").equals("0")
				|| (waitingListNub != null && waitingListNub.getText()
						.equals(""))) {
			orderLoader.requestUrl(ApiUrls.inviteMineOrdersUrl);
		}
	}

	@Override
	protected void onDestroy() {
		// Clear the static only if it still holds this instance's loader, so destroying an older
		// screen does not drop a loader that a newer instance put there.
		if (orderLoader == ownLoader) {
			orderLoader = null;
		}
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		// This shared intent is used for every list-screen status; the completed and closed cases
		// build their own intent.
		Intent intent = new Intent(getApplicationContext(),
				MyOrderListActivity.class);
		switch (v.getId()) {
		case R.id.my_order_waitinglist:// 待接单
			selectedStatus = 1;
			intent.putExtra("status", selectedStatus);
			intent.putExtra("title", "待接单");
			break;
		case R.id.my_order_obligation:// 待付款
			selectedStatus = 2;
			intent.putExtra("status", selectedStatus);
			intent.putExtra("title", "待付款");
			break;
		case R.id.my_order_sign:// 待签到
			selectedStatus = 3;
			intent.putExtra("status", selectedStatus);
			intent.putExtra("title", "待签到");
			break;
		case R.id.my_order_determined:// 待确认
			selectedStatus = 4;
			intent.putExtra("status", selectedStatus);
			intent.putExtra("title", "待确认");
			break;
		case R.id.my_order_evaluate:// 待评价
			selectedStatus = 5;
			intent.putExtra("status", selectedStatus);
			intent.putExtra("title", "待评价");
			break;
		case R.id.my_order_completed:// 已完成
			// Completed (10) and closed (19) orders are started here directly into
			// MyOrderFinishActivity, whose top bar offers a delete action, instead of through the
			// shared intent.
			selectedStatus = 10;
			Intent detailIntent = new Intent(getApplicationContext(),
					MyOrderFinishActivity.class);
			detailIntent.putExtra("status", selectedStatus);
			detailIntent.putExtra("title", "已完成");
			startActivity(detailIntent);
			break;
		case R.id.my_order_refund:// 退款中
			selectedStatus = 11;
			intent.putExtra("status", selectedStatus);
			intent.putExtra("title", "退款中");
			break;
		case R.id.my_order_closed:// 已关闭
			// 19 is one of the two values the check below excludes, because this case has already
			// started its activity.
			selectedStatus = 19;
			Intent detailIntent1 = new Intent(getApplicationContext(),
					MyOrderFinishActivity.class);
			detailIntent1.putExtra("status", selectedStatus);
			detailIntent1.putExtra("title", "已关闭");
			startActivity(detailIntent1);
			break;
		case R.id.my_order_complaint:// 申诉中
			selectedStatus = 12;
			intent.putExtra("status", selectedStatus);
			intent.putExtra("title", "申诉中");
			break;
		}

		// Excludes -1 (no tile matched yet) and 10/19, which started their own screen above; for
		// example, tapping refund sets 11 and the shared intent opens MyOrderListActivity with
		// status 11 and its title.
		if (selectedStatus != -1 && selectedStatus != 19
				&& selectedStatus != 10) {
			startActivity(intent);
		}
	}

	/**
	 * Static so it can be reached without an instance reference; ownLoader records which loader
	 * this instance created, so onResume can reclaim the field and onDestroy can clear it.
	 */
	public static RaceLoader orderLoader;
	private RaceLoader ownLoader;
}
