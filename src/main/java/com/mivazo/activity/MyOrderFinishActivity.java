/*
 * Lists the orders for the single status passed in the intent (the status tiles send 10 or 19
 * here) and lets rows be swiped for deletion. onCreate reads the status and title, and may prompt
 * the user to complete their profile. It builds a MyOrderListAdapter over the items list with a
 * delete listener, then starts a MyOrderListRequest for that status whose responses go to
 * MyOrderFinishListCallback. Pull-to-refresh and load-more hooks are installed after that first
 * refresh. A separate RaceLoader answers to MyOrderFinishDeleteCallback, and the delete
 * confirmation and help dialogs are built on demand and kept in deleteDialog and tipDialog.
 */
package com.mivazo.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mivazo.R;
import com.mivazo.app.MyApplication;
import com.mivazo.adapters.MyOrderListAdapter;
import com.mivazo.bean.MyOrderListBean;
import com.mivazo.customviews.MyCustomPtrHeader;
import com.mivazo.customviews.MyNormalTopBar;
import com.mivazo.event.EventBusHelper;
import com.mivazo.networks.request.MyOrderListRequest;
import com.mivazo.networks.request.RaceLoader;
import com.mivazo.util.ConfirmDialogs;
import com.mivazo.util.PrefsHelper;
import com.mivazo.widget.AroundPtrFrame;
import com.daimajia.swipe.util.Attributes;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;

import java.util.ArrayList;

public class MyOrderFinishActivity extends BaseActivity {

	MyNormalTopBar topBar;
	ListView orderListView;
	AroundPtrFrame ptrFrame;
	LoadMoreListViewContainer loadMoreContainer;
	/**
	 * Loads the list for status; it is refreshed once in onCreate and again when a REQUEST_CODE
	 * result comes back OK.
	 */
	MyOrderListRequest orderListLoader;
	MyOrderListAdapter orderAdapter;
	LinearLayout emptyView;
	/**
	 * Kept apart from orderListLoader so responses to this loader reach the delete callback, not
	 * the list callback.
	 */
	RaceLoader loader;

	AlertDialog deleteDialog;
	AlertDialog tipDialog;

	/**
	 * -1 when the intent carries no "status" extra; the value is passed unchanged to
	 * MyOrderListRequest.
	 */
	private int status = -1;
	private String userId = "";
	/**
	 * Backing list handed to the adapter at construction.
	 */
	ArrayList<MyOrderListBean.ShouldPlayItemInfo> items = new ArrayList<>();
	/**
	 * Only a result with this request code and RESULT_OK triggers a refresh in onActivityResult.
	 */
	private static final int REQUEST_CODE = 1000;
	int selectedPosition = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_orderlist_activity);

		// Read before any request is built, because MyOrderListRequest takes the status in its
		// constructor.
		status = getIntent().getIntExtra("status", -1);
		initTopBar();
		// The profile prompt appears only when the stored MOBILE is empty and USERFLAG is stored
		// as something other than "0"; a missing USERFLAG reads as "0" and suppresses it.
		if (PrefsHelper.getString(MyApplication.appContext, "MOBILE")
				.toString().equals("")
				&& !PrefsHelper.getStringOrDefault(getApplicationContext(),
						"USERFLAG", "0").equals("0")) {
			ConfirmDialogs.showCancelableDialog(this, "温馨提示",
					"系统检测到您还未完善资料，完善后享受影视街更多服务", "去完善", "取消", new MyOrderFinishGuideCallback(this),
					new MyOrderFinishCloseCallback(this));
		}

		// Read before the adapter is created, since the adapter receives it.
		userId = PrefsHelper.getString(getApplicationContext(), "USERID");

		emptyView = (LinearLayout) findViewById(R.id.ll_null_data);
		loader = new RaceLoader(getApplicationContext());
		// The listener is attached at creation, before anything can send a request through this
		// loader.
		loader.setListener(new MyOrderFinishDeleteCallback(this));

		orderListView = (ListView) findViewById(R.id.appraise_activity_list);
		orderAdapter = new MyOrderListAdapter(getApplicationContext(), items,
				userId);
		orderAdapter.setDeleteListener(new MyOrderFinishItemSelectListener(this));
		orderListView.setAdapter(orderAdapter);
		// In the swipe library, Single mode lets only one row be swiped open at a time.
		orderAdapter.setMode(Attributes.Mode.Single);

		orderListView.setOnItemClickListener(new MyOrderFinishItemClickListener(this));
		orderListView.setOnTouchListener(new MyOrderFinishNoopTouchListener(this));

		// The listener is set before refresh() so the first response has a receiver.
		orderListLoader = new MyOrderListRequest(getApplicationContext(), status);
		orderListLoader.setListener(new MyOrderFinishListCallback(this));
		orderListLoader.refresh();

		initPtrFrame();
		initLoadMore();

		// Attaches a subscriber bound to this activity to the event bus and registers it.
		EventBusHelper.attachComponent(this, new MyOrderFinishEventSubscriber(this)).register();
	}

	/**
	 * Builds the delete-order confirmation dialog. The ids decide
	 * placement: "content" is the title view and gets the heading, while "title" gets the
	 * question.
	 */
	final void showDeleteConfirmDialog() {
		// Builds a fresh dialog on each call and stores it in deleteDialog, replacing any earlier
		// reference.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		View view = View.inflate(this, R.layout.dialog_check_password, null);

		TextView title = (TextView) view.findViewById(R.id.dialog_content);
		TextView content = (TextView) view.findViewById(R.id.dialog_titile);
		content.setText("温馨提示");
		title.setText("您确定要删除订单吗？");

		Button cancelBt = (Button) view.findViewById(R.id.dialog_btn_cancel);
		Button enterBt = (Button) view.findViewById(R.id.dialog_btn_enter);
		cancelBt.setText("否");
		enterBt.setText("是");

		enterBt.setOnClickListener(new MyOrderFinishApplyClickListener(this));

		cancelBt.setOnClickListener(new MyOrderFinishDismissClickListener(this));

		builder.setView(view);
		// Not cancelable, so the back key and outside touches leave it open; only the two buttons'
		// listeners act on it.
		builder.setCancelable(false);
		deleteDialog = builder.create();
		deleteDialog.show();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		return super.dispatchTouchEvent(ev);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Canceled or failed results are ignored whatever their request code.
		if (resultCode != Activity.RESULT_OK)
			return;
		switch (requestCode) {
		case REQUEST_CODE:
			orderListLoader.refresh();
			break;

		default:
			break;
		}
	}

	private void initTopBar() {
		topBar = (MyNormalTopBar) findViewById(R.id.star_raise_list_toolbar);

		// The title comes from the "title" extra set by the caller.
		topBar.setTitle(getIntent().getStringExtra("title"));
		topBar.setOnBackListener(new MyOrderFinishCloseClickListener(this));

		// The action is labeled for deletion; its tap is handled by
		// MyOrderFinishReloadClickListener.
		topBar.settvAction("删除订单");
		topBar.setOnActionListener(new MyOrderFinishReloadClickListener(this));

	}

	final void showTipDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		View view = View.inflate(this, R.layout.alerdialog_single_button, null);

		TextView title = (TextView) view.findViewById(R.id.dialog_content);

		// The red span starts at the length of the first sentence plus its newline and runs to the
		// end of the text, so it covers exactly the parenthesized rule; SPAN_EXCLUSIVE_INCLUSIVE
		// would also color any text appended at the end.
		SpannableStringBuilder style = new SpannableStringBuilder(
				"要删除订单，请选中按住要删除的订单，然后手指向左滑，将出现删除菜单，点击删除即可，请谨慎操作。\n"
						+ "(订单状态需为“已完成”或者“已关闭”才可删除，进行中的订单不可删除！");
		// Highlight the second paragraph in red
		style.setSpan(new ForegroundColorSpan(Color.parseColor("#f21e4b")),
				"要删除订单，请选中按住要删除的订单，然后手指向左滑，将出现删除菜单，点击删除即可，请谨慎操作。\n".length(),
				style.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		title.setText(style);
		View enterBt = view.findViewById(R.id.dialog_btn_enter);

		enterBt.setOnClickListener(new MyOrderFinishCancelClickListener(this));

		builder.setView(view);
		// Unlike the delete dialog, this one can be dismissed with the back key or an outside
		// touch as well as its button.
		builder.setCancelable(true);
		tipDialog = builder.create();
		tipDialog.show();
	}

	private void initLoadMore() {
		loadMoreContainer = (LoadMoreListViewContainer) findViewById(R.id.booklist_loadmore_listview);
		// 使用自定义的View
		final View loadMoreView = LayoutInflater.from(this).inflate(
				R.layout.load_more_footer, null);
		// The inflated footer is also handed to the UI handler below so it can update that same
		// view.
		loadMoreContainer.setLoadMoreView(loadMoreView);
		loadMoreContainer
				.setLoadMoreUIHandler(new MyOrderFinishLoadMoreUIHandler(this, loadMoreView));

		// 设置加载更多的监听
		loadMoreContainer.setLoadMoreHandler(new MyOrderFinishLoadMoreHandler(this));
	}

	private void initPtrFrame() {
		ptrFrame = (AroundPtrFrame) findViewById(R.id.booklist_ptr_frame);
		final MyCustomPtrHeader header = new MyCustomPtrHeader(
				getApplicationContext());
		// The refresh indicator stays at least 1000 ms, and the header takes 1500 ms to close.
		ptrFrame.setLoadingMinTime(1000);
		ptrFrame.setDurationToCloseHeader(1500);
		ptrFrame.setHeaderView(header);
		// The header is both the displayed view and a UI handler, so it receives the frame's pull
		// and refresh state changes.
		ptrFrame.addPtrUIHandler(header);
		ptrFrame.setPtrHandler(new MyOrderFinishPtrHandler(this));
	}
}
