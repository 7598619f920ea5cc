/*
 * Shows one order's detail screen. It maps the order's state fields (orderType, isOwn, workState,
 * refundState, refundReason) to the labels of either a single button or a two-button bar, and to
 * the top bar's right icon and its click listener. onCreate builds the views, starts a detail load
 * for the "id" extra, and wires several RaceLoader objects and a PurchaseRequest to listener
 * objects that each receive this activity. Taps go through onClick, and scanner or sub-screen
 * results come back through onActivityResult. That method checks a scanned inviteId against
 * orderId before sending a signed scan request, and closes this screen with RESULT_OK after the
 * appraise, refund or complaint screens succeed.
 */
package com.mivazo.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mivazo.R;
import com.mivazo.adapters.OrderDetailAdapter;
import com.mivazo.bean.HomeListBean;
import com.mivazo.bean.MyOrderDetBean;
import com.mivazo.config2.ApiUrls;
import com.mivazo.customviews.MyNormalTopBar;
import com.mivazo.networks.request.MyOrderDetRequest;
import com.mivazo.networks.request.PurchaseRequest;
import com.mivazo.networks.request.RaceLoader;
import com.mivazo.popwind.RoundedImageView;
import com.mivazo.util.AppUtils;
import com.mivazo.util.PrefsHelper;
import com.mivazo.util.SignUtils;
import com.mivazo.util.ToastUtils;
import com.mivazo.widget.InterviewPopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 达人订单详情
 */
public class AgentOrderDetActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Request codes for startActivityForResult; onActivityResult matches on them, so each value
	 * must stay distinct from the others.
	 */
	private static final int REQUEST_SCAN = 2000;
	private static final int REQUEST_APPRAISE = 2001;
	private static final int REQUEST_REFUND = 2002;
	private static final int REQUEST_COMPLAINT = 2003;

	MyNormalTopBar topBar;

	RelativeLayout dataNullLayout;

	/**
	 * Loads the detail for orderId; its listener is set in onCreate before refresh() is called.
	 */
	private MyOrderDetRequest orderDetailRequest;// 订单详情
	/**
	 * Shared by most state-changing actions (accept, cancel, agree or refuse a refund, remind to
	 * pay, submit a scan), so every one of their responses reaches the same CompleteOrderCallback.
	 */
	RaceLoader actionRequest;// 订单状态请求
	/**
	 * Used only when the owner pays in state 2; onSecondaryAction makes singleButton unclickable
	 * just before calling it.
	 */
	private PurchaseRequest orderActionRequest;// 付款请求
	private RaceLoader raceLoader;
	private RaceLoader submitRequest;
	/**
	 * Picks between the two roles in every branch of the button and action switches; while false,
	 * the non-owner labels and actions apply.
	 */
	boolean isOwn = false;
	InterviewPopup loadingDialog; // 加载弹框
	AlertDialog alertDialog;
	private TextView followTabText, infoTabText;
	private View followTabLine, infoTabLine;
	private ListView followListView;
	private ScrollView infoScrollView;

	// 应播出视频
	ArrayList<MyOrderDetBean.ShouldPlayItem> shouldPlayItems = new ArrayList<MyOrderDetBean.ShouldPlayItem>();
	OrderDetailAdapter shouldPlayAdapter;

	String orderId;
	/**
	 * The default of -1 matches no case in updateStateButtons, onPrimaryAction, onRefundAction or
	 * onSecondaryAction, so until it is set, a tap on the single button does nothing.
	 */
	int orderType = -1;
	int pageIndex = 0;
	/**
	 * Only the value 2 counts as processed for the toggle; the default 0 is handled like any other
	 * non-2 value.
	 */
	int agentState;
	int workState = -1;
	/**
	 * The defaults of -1 match none of the tested values (workState 1, refundState 0 or 2,
	 * refundReason 1 or 2). For example, state 11 with refundState -1 falls to the branch that
	 * hides both button areas.
	 */
	int refundState = -1;
	int refundReason = -1;
	int pendingCount = 0;
	String qrUrl = "";
	String userId;
	String userName;
	String userUrl;
	HomeListBean.User fromUser;
	HomeListBean.User toUser;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_orderlist_det_activity);

		// 获取从列表带过来的数据
		orderId = getIntent().getStringExtra("id");

		// All view setup runs before any request or listener object is created, so every view
		// field is assigned before a listener could be invoked.
		initTopBar();
		initHeaderViews();
		initBottomViews();

		// request data
		orderDetailRequest = new MyOrderDetRequest(getApplicationContext(), orderId);
		// The detail listener receives this activity rather than the view objects, so it works
		// through the activity's fields.
		orderDetailRequest.setListener(new OrderDetailCallback(this));
		orderDetailRequest.refresh();

		// request callback
		raceLoader = new RaceLoader(getApplicationContext());
		raceLoader.setListener(new FinishWithResultCallback(this));

		// Each loader has its own listener, so how a response is handled depends on which loader
		// sent the request, not on the URL.
		actionRequest = new RaceLoader(getApplicationContext());
		actionRequest.setListener(new CompleteOrderCallback(this));

		submitRequest = new RaceLoader(getApplicationContext());
		submitRequest.setListener(new AgentOrderDetCallback(this));

		// Unlike the loaders, which get the application context, the purchase request is built
		// with this activity itself.
		orderActionRequest = new PurchaseRequest(this);
		orderActionRequest.setListener(new PayOrderCallback(this));

		// The login check runs after the detail load has already started; the login screen opens
		// on top of this one, and this activity is not finished.
		if (!AppUtils.isLoggedIn(getApplicationContext())) {
			startActivity(new Intent(getApplicationContext(), LoginActivity.class));
		}
	}

	// 按处理状态设置底部按钮文本
	final void updateAgentStateButtons() {
		// Only the first button's label depends on agentState. For example, 2 gives "标记为未处理" and 0
		// gives "标记为已处理"; the colours and the second label are the same in both branches.
		if (agentState == 2) {
			bottomButtonOne.setText("标记为未处理");
			bottomButtonOne.setBackgroundColor(Color.parseColor("#f21e4b"));
			bottomButtonTwo.setText("订单备注");
			bottomButtonTwo.setBackgroundColor(Color.parseColor("#999999"));
		} else {
			bottomButtonOne.setText("标记为已处理");
			bottomButtonOne.setBackgroundColor(Color.parseColor("#f21e4b"));
			bottomButtonTwo.setText("订单备注");
			bottomButtonTwo.setBackgroundColor(Color.parseColor("#999999"));
		}
	}

	// 更新订单状态按钮
	private void updateStateButtons(int type) {
		// Each case hides singleButton, bottomButtonBar or bottomButtonTwo and relabels whatever
		// remains. It never sets a view back to VISIBLE, so a later call cannot bring back a
		// control that an earlier call hid.
		switch (type) {
		// Pending invitation: the owner sees only "取消邀约", and the other side sees accept ("我要接单")
		// and refuse ("残忍拒绝").
		case 1:
			singleButton.setVisibility(View.GONE);
			if (isOwn) {
				bottomButtonTwo.setVisibility(View.GONE);
				bottomButtonOne.setText("取消邀约");
				bottomButtonOne.setBackgroundColor(Color.parseColor("#f21e4b"));
			} else {
				bottomButtonOne.setText("我要接单");
				bottomButtonOne.setBackgroundColor(Color.parseColor("#f21e4b"));
				bottomButtonTwo.setText("残忍拒绝");
				bottomButtonTwo.setBackgroundColor(Color.parseColor("#999999"));
			}
			// States 1 and 2 both show the letter icon, but each attaches its own chat listener.
			topBar.setShareVisibility(R.drawable.my_order_letter);
			topBar.setOnShareIvListener(new OpenChatListener(this));
			break;
		case 2:
			bottomButtonBar.setVisibility(View.GONE);
			// 立即付款 / 提醒付款
			if (isOwn) {
				singleButton.setText("立即付款");
				singleButton.setBackgroundColor(Color.parseColor("#f21e4b"));
			} else {
				singleButton.setText("提醒付款");
				singleButton.setBackgroundColor(Color.parseColor("#f21e4b"));
			}
			topBar.setShareVisibility(R.drawable.my_order_letter);
			topBar.setOnShareIvListener(new OpenChatFromListListener(this));
			break;
		// workState 1 gives the two-button bar (QR or scan, plus refund); any other workState,
		// including the default -1, gives only the single QR or scan button.
		case 3:
			if (workState == 1) {
				singleButton.setVisibility(View.GONE);
				// 打开二维码，申请退款
				if (isOwn) {
					bottomButtonOne.setText("打开二维码");
					bottomButtonOne.setBackgroundColor(Color.parseColor("#f21e4b"));
					bottomButtonTwo.setText("申请退款");
					bottomButtonTwo.setBackgroundColor(Color.parseColor("#999999"));
				} else {
					// 扫码签到，申请退单
					bottomButtonOne.setText("扫码签到");
					bottomButtonOne.setBackgroundColor(Color.parseColor("#f21e4b"));
					bottomButtonTwo.setText("申请退单");
					bottomButtonTwo.setBackgroundColor(Color.parseColor("#999999"));
				}

			} else {
				bottomButtonBar.setVisibility(View.GONE);
				// 打开二维码 / 扫码签到
				if (isOwn) {
					singleButton.setText("打开二维码");
					singleButton.setBackgroundColor(Color.parseColor("#f21e4b"));
				} else {
					singleButton.setText("扫码签到");
					singleButton.setBackgroundColor(Color.parseColor("#f21e4b"));
				}
			}
			// States 3, 4, 11 and 12 show the phone drawable, each with its own listener. States 5
			// and 10 leave the icon and listener as they were before.
			topBar.setShareVisibility(R.drawable.my_order_phone);
			topBar.setOnShareIvListener(new CallPhoneClickListener(this));
			break;
		case 4:
			bottomButtonBar.setVisibility(View.GONE);
			// 打开二维码 / 扫码确认
			if (isOwn) {
				singleButton.setText("打开二维码");
				singleButton.setBackgroundColor(Color.parseColor("#f21e4b"));
			} else {
				singleButton.setText("扫码确认");
				singleButton.setBackgroundColor(Color.parseColor("#f21e4b"));
			}
			topBar.setShareVisibility(R.drawable.my_order_phone);
			topBar.setOnShareIvListener(new AgentOrderDetSettlementCallClickListener(this));
			break;
		// Only the owner gets the appraise button; the other side is left with neither control.
		case 5:
			bottomButtonBar.setVisibility(View.GONE);
			if (isOwn) {
				singleButton.setText("去评价");
				singleButton.setBackgroundColor(Color.parseColor("#f21e4b"));
			} else {
				singleButton.setVisibility(View.GONE);
			}
			break;
		// The owner gets only "再来一单" in the bar. For the other side both the bar and the single
		// button are hidden, so no control remains.
		case 10:
			singleButton.setVisibility(View.GONE);
			if (isOwn) {
				bottomButtonTwo.setVisibility(View.GONE);
				bottomButtonOne.setText("再来一单");
				bottomButtonOne.setBackgroundColor(Color.parseColor("#f21e4b"));
			} else {
				bottomButtonBar.setVisibility(View.GONE);
			}
			break;
		case 11:
			// 退款/退单处理中
			if (refundState == 0) {
				singleButton.setVisibility(View.GONE);
				if (isOwn) {
					if (refundReason == 1) {
						bottomButtonOne.setText("同意退单");
						bottomButtonOne.setBackgroundColor(Color.parseColor("#f21e4b"));
						bottomButtonTwo.setText("拒绝退单");
						bottomButtonTwo.setBackgroundColor(Color.parseColor("#999999"));
					} else {
						bottomButtonOne.setText("取消退款");
						bottomButtonOne.setBackgroundColor(Color.parseColor("#f21e4b"));
						bottomButtonTwo.setVisibility(View.GONE);
					}
				} else {
					if (refundReason == 2) {
						bottomButtonOne.setText("同意退款");
						bottomButtonOne.setBackgroundColor(Color.parseColor("#f21e4b"));
						bottomButtonTwo.setText("拒绝退款");
						bottomButtonTwo.setBackgroundColor(Color.parseColor("#999999"));
					} else {
						bottomButtonOne.setText("取消退单");
						bottomButtonOne.setBackgroundColor(Color.parseColor("#f21e4b"));
						bottomButtonTwo.setVisibility(View.GONE);
					}
				}
			} else if (refundState == 2) {
				if (isOwn) {
					if (refundReason == 1) {
						bottomButtonBar.setVisibility(View.GONE);
						singleButton.setText("打开二维码");
						singleButton.setBackgroundColor(Color.parseColor("#f21e4b"));
					} else {
						singleButton.setVisibility(View.GONE);
						// 打开二维码，申请退款
						bottomButtonOne.setText("打开二维码");
						bottomButtonOne.setBackgroundColor(Color.parseColor("#f21e4b"));
						bottomButtonTwo.setText("申请退款");
						bottomButtonTwo.setBackgroundColor(Color.parseColor("#999999"));
					}
				} else {
					if (refundReason == 2) {
						bottomButtonBar.setVisibility(View.GONE);
						singleButton.setText("扫码签到");
						singleButton.setBackgroundColor(Color.parseColor("#f21e4b"));
					} else {
						singleButton.setVisibility(View.GONE);
						// 扫码签到，申请退单
						bottomButtonOne.setText("扫码签到");
						bottomButtonOne.setBackgroundColor(Color.parseColor("#f21e4b"));
						bottomButtonTwo.setText("申请退单");
						bottomButtonTwo.setBackgroundColor(Color.parseColor("#999999"));
					}
				}
			} else {
				// Any other refundState, including the default -1, leaves no action button at all.
				bottomButtonBar.setVisibility(View.GONE);
				singleButton.setVisibility(View.GONE);
			}
			topBar.setShareVisibility(R.drawable.my_order_phone);
			topBar.setOnShareIvListener(new DialPhoneClickListener(this));
			break;
		// Complaint state: both roles get the same single button, which opens the complaint screen
		// through onSecondaryAction.
		case 12:
			bottomButtonBar.setVisibility(View.GONE);
			singleButton.setText("查看申诉详情");
			singleButton.setBackgroundColor(Color.parseColor("#f21e4b"));
			topBar.setShareVisibility(R.drawable.my_order_phone);
			topBar.setOnShareIvListener(new AgentOrderDetAppealDialClickListener(this));
			break;
		}
	}

	/**
	 * Assigned in initBottomViews; updateStateButtons, updateAgentStateButtons and onClick all
	 * assume these are non-null.
	 */
	TextView singleButton;// 单个按钮
	private LinearLayout bottomButtonBar;
	TextView bottomButtonOne;
	private TextView bottomButtonTwo;

	// 订单头部
	RoundedImageView itemImage;// 头像
	/**
	 * The avatar, name, style, rating, photos and order number come from the inflated list header,
	 * so they scroll with the follow list. The later fields are looked up in the activity layout
	 * by initBottomViews.
	 */
	LinearLayout itemImageLayout;// 照片布局
	ImageView itemImage1, itemImage2;// 照片
	TextView itemNameText, itemStyleText;// 艺人昵称、风格
	LinearLayout ratingLayout;// 评价
	RatingBar ratingBar;// 评价星级
	TextView ratingNameText;// 评价语
	TextView orderNoText;// 订单编号
	TextView timeText;// 下单时间
	TextView yaoyfText;// 约演费类型
	private LinearLayout yaoyfTitleLayout1;// 约演费布局
	TextView yaoyfText1;// 约演费
	TextView unitPriceText;// 单价
	TextView totalPriceText;// 总价
	TextView remarkText;// 留言
	TextView contentText;// 邀约内容
	TextView jsongText;// 接送
	TextView addressText;// 地址
	TextView startTimeText;
	TextView endTimeText;
	TextView workTimeText;
	TextView shareText;
	TextView yaoyfTitleText;// 约演费标题
	LinearLayout addTitleLayout;// 地址布局
	LinearLayout jsongTitleLayout;// 接送布局

	private void initHeaderViews() {
		// 无数据
		dataNullLayout = (RelativeLayout) findViewById(R.id.data_null);
		// 切换Tab
		followTabText = (TextView) findViewById(R.id.my_order_gz_title);
		followTabText.setOnClickListener(this);
		followTabLine = findViewById(R.id.my_order_gz_title_line);

		infoTabText = (TextView) findViewById(R.id.my_order_xx_title);
		infoTabText.setOnClickListener(this);
		infoTabLine = findViewById(R.id.my_order_xx_title_line);

		infoScrollView = (ScrollView) findViewById(R.id.my_order_xx);
		followListView = (ListView) findViewById(R.id.my_order_gz);

		// The adapter is built over shouldPlayItems, and its refund listener is a ComplainCallback
		// bound to this activity.
		shouldPlayAdapter = new OrderDetailAdapter(getApplicationContext(), shouldPlayItems);
		shouldPlayAdapter.setRefundListener(new ComplainCallback(this));

		View headView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.order_list_head, null);
		itemNameText = (TextView) headView.findViewById(R.id.order_itme_name);
		itemStyleText = (TextView) headView.findViewById(R.id.order_itme_sty);
		ratingLayout = (LinearLayout) headView.findViewById(R.id.add_ratingbar);
		ratingBar = (RatingBar) headView.findViewById(R.id.add_ratingbar_title);
		ratingNameText = (TextView) headView.findViewById(R.id.add_ratingbar_name);
		itemImage = (RoundedImageView) headView.findViewById(R.id.rebdet_list_image);
		// Avatar taps go to OpenProfileClickListener, which is built with this activity.
		itemImage.setOnClickListener(new OpenProfileClickListener(this));
		itemImageLayout = (LinearLayout) headView.findViewById(R.id.order_itme_image);
		itemImage1 = (ImageView) headView.findViewById(R.id.order_itme_image_1);
		itemImage2 = (ImageView) headView.findViewById(R.id.order_itme_image_2);
		orderNoText = (TextView) headView.findViewById(R.id.my_orderlist_det_no);

		// addHeaderView comes before setAdapter, because older Android versions throw
		// IllegalStateException when a header is added after the adapter is set.
		followListView.addHeaderView(headView);
		followListView.setAdapter(shouldPlayAdapter);
	}

	private void initBottomViews() {
		// 单个按钮
		singleButton = (TextView) findViewById(R.id.my_orderlist_det_single_button);
		// Only the single button and the two bar buttons get this activity as their click listener
		// here, so onClick's switch must list their ids.
		singleButton.setOnClickListener(this);
		// 底部按钮
		bottomButtonBar = (LinearLayout) findViewById(R.id.my_orderlist_bottom_btn);
		bottomButtonOne = (TextView) findViewById(R.id.my_orderlist_bottom_btn_one);
		bottomButtonOne.setOnClickListener(this);
		bottomButtonTwo = (TextView) findViewById(R.id.my_orderlist_bottom_btn_two);
		bottomButtonTwo.setOnClickListener(this);

		timeText = (TextView) findViewById(R.id.my_orderlist_det_time);
		yaoyfText = (TextView) findViewById(R.id.my_orderlist_det_yaoyf);
		unitPriceText = (TextView) findViewById(R.id.my_orderlist_det_danjia);
		totalPriceText = (TextView) findViewById(R.id.my_orderlist_det_zongjia);
		startTimeText = (TextView) findViewById(R.id.my_orderlist_det_kaistime);
		endTimeText = (TextView) findViewById(R.id.my_orderlist_det_jshutime);
		workTimeText = (TextView) findViewById(R.id.my_orderlist_det_gongztime);
		jsongText = (TextView) findViewById(R.id.my_orderlist_det_jsong);
		addressText = (TextView) findViewById(R.id.my_orderlist_det_add);
		addTitleLayout = (LinearLayout) findViewById(R.id.my_orderlist_det_add_title);
		jsongTitleLayout = (LinearLayout) findViewById(R.id.my_orderlist_det_jsong_title);
		remarkText = (TextView) findViewById(R.id.my_orderlist_det_liaoyan);
		contentText = (TextView) findViewById(R.id.my_orderlist_det_cont);
		shareText = (TextView) findViewById(R.id.my_orderlist_det_fx);

		// 显示约演费
		yaoyfTitleText = (TextView) findViewById(R.id.my_orderlist_det_yaoyf_title);

		yaoyfTitleLayout1 = (LinearLayout) findViewById(R.id.my_orderlist_det_yaoyf_title_1);
		// Forced visible at setup, whatever the order data later holds.
		yaoyfTitleLayout1.setVisibility(View.VISIBLE);
		yaoyfText1 = (TextView) findViewById(R.id.my_orderlist_det_yaoyf_1);
	}

	private void initTopBar() {
		topBar = (MyNormalTopBar) findViewById(R.id.star_raise_list_toolbar);
		topBar.setTitle("订单详情");
		topBar.setOnBackListener(new FinishOrderClickListener(this));
		// Sets the default phone icon with a popup listener; updateStateButtons replaces both in
		// the states that set their own.
		topBar.setShareVisibility(R.drawable.my_order_phone);
		topBar.setOnShareIvListener(new ShowPopupClickListener(this));
	}

	String orderTitle;
	int orderStatusCode;
	/** refundReason of the last detail load (OrderDetailCallback), shown by ComplainCallback. */
	String orderCode;
	String orderPrice;
	String orderTotal;
	String orderDate;
	String orderRemark;
	String orderStatusText;
	String orderTypeText;

	@Override
	public void onClick(View v) {
		// The single button always goes to onSecondaryAction. Bar button one always posts the
		// processed toggle, and bar button two always opens the remark dialog, whatever orderType
		// is.
		switch (v.getId()) {
		case R.id.my_orderlist_det_single_button:
			onSecondaryAction();
			break;
		case R.id.my_orderlist_bottom_btn_one:
			// 标记订单为已处理/未处理
			bottomButtonOne.setClickable(false);
			// Each tap gets a fresh loader with OrderStatusCallback, kept separate from
			// actionRequest and its listener.
			RaceLoader orderStatusRequest = new RaceLoader(getApplicationContext());
			orderStatusRequest.setListener(new OrderStatusCallback(this));
			Map<String, String> paramsAgree = new HashMap<String, String>();
			paramsAgree.put("token", PrefsHelper.getString(getApplicationContext(), "TOKEN"));
			// agentState 2 sends type 1 and any other state sends type 2. updateAgentStateButtons uses the
			// same test to pick the label, so state 2 offers "标记为未处理".
			paramsAgree.put("type", "" + (agentState == 2 ? 1 : 2));
			paramsAgree.put("orderId", orderId);
			orderStatusRequest.requestUrlWithParams(ApiUrls.csOrderProcessUrl, paramsAgree);
			break;
		case R.id.my_orderlist_bottom_btn_two:
			// 订单备注
			showRemarkDialog();
			break;
		case R.id.my_order_gz_title:
			// The two tab cases mirror each other: the active title turns red and shows its
			// underline, and exactly one of the list and the scroll view stays visible.
			followTabText.setTextColor(Color.parseColor("#f21e4b"));
			followTabLine.setVisibility(View.VISIBLE);
			infoTabText.setTextColor(Color.parseColor("#666666"));
			infoTabLine.setVisibility(View.GONE);
			followListView.setVisibility(View.VISIBLE);
			infoScrollView.setVisibility(View.GONE);
			break;
		case R.id.my_order_xx_title:
			followTabText.setTextColor(Color.parseColor("#666666"));
			followTabLine.setVisibility(View.GONE);
			infoTabText.setTextColor(Color.parseColor("#f21e4b"));
			infoTabLine.setVisibility(View.VISIBLE);
			followListView.setVisibility(View.GONE);
			infoScrollView.setVisibility(View.VISIBLE);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Only RESULT_OK results act; a cancelled scan or sub-screen does nothing.
		if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_SCAN) {
			try {
				// The scanner returns its payload as a JSON string in the "data" extra. Malformed
				// JSON is logged below and the user is shown the order check message.
				JSONObject json = new JSONObject(intent.getStringExtra("data"));
				// The scan is accepted only when its inviteId equals this screen's orderId; a code
				// for another order gets the same toast as a parse failure.
				if (json.optString("inviteId") != null && json.optString("inviteId").equals(orderId)) {
					// 将扫描的二维码进行接口请求
					Map<String, String> paramsInvite = new HashMap<String, String>();
					paramsInvite.put("token", PrefsHelper.getString(getApplicationContext(), "TOKEN"));
					paramsInvite.put("id", orderId);
					// orderType 3 sends type 1 and orderType 4 sends type 2. Any other orderType,
					// such as 11 on the refund path that also opens the scanner, sends no type at
					// all.
					if (orderType == 3) {
						paramsInvite.put("type", "1");
					} else if (orderType == 4) {
						paramsInvite.put("type", "2");
					}
					// The sign is built from the raw scanned string, which buildSignParams parses
					// a second time.
					paramsInvite.put("sign", buildSignParams(intent.getStringExtra("data")));
					actionRequest.requestUrlWithParams(ApiUrls.inviteScanQrcodeUrl, paramsInvite);
				} else {
					ToastUtils.show(getApplicationContext(), "订单核对出错，请核对订单号");
				}
			} catch (JSONException e) {
				e.printStackTrace();
				ToastUtils.show(getApplicationContext(), "订单核对出错，请核对订单号");
			}
		} else if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_APPRAISE) {
			// The appraise, refund and complaint results all close this screen the same way, with
			// RESULT_OK and an empty Intent, so whatever started it sees a successful result.
			setResult(Activity.RESULT_OK, new Intent());
			AgentOrderDetActivity.this.finish();
		} else if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_REFUND) {
			setResult(Activity.RESULT_OK, new Intent());
			AgentOrderDetActivity.this.finish();
		} else if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_COMPLAINT) {
			setResult(Activity.RESULT_OK, new Intent());
			AgentOrderDetActivity.this.finish();
		}
	}

	/** 编码签名、 添加私钥 */
	private String buildSignParams(String orderData) {
		// Builds a query-like string with a fixed key order (inviteId, userId, privateKey, type,
		// randomStr) and hashes it with randomStr through SignUtils.hashWithToken. The order
		// matters because the hash covers the exact string. For example,
		// {"inviteId":"A","type":"1","randomStr":"r"} with user U gives
		// "inviteId=A&userId=U&privateKey=K&type=1&randomStr=r", where K is the fixed key string.
		// Missing JSON keys become empty strings through optString. If parsing or hashing throws,
		// the empty initial value is returned and sent as the sign.
		String postSign = "";
		try {
			JSONObject tempJson = new JSONObject(orderData);
			StringBuffer params = new StringBuffer();
			params.append("inviteId=").append(tempJson.optString("inviteId"));
			params.append("&userId=").append(PrefsHelper.getString(getApplicationContext(), "USERID"));
			params.append("&privateKey=").append("YOUR_PRIVATE_KEY");
			params.append("&type=").append(tempJson.optString("type"));
			params.append("&randomStr=").append(tempJson.optString("randomStr"));
			try {
				postSign = SignUtils.hashWithToken(tempJson.optString("randomStr"), params.toString());
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return postSign;
	}

	// 自定义dialog 显示错误信息
	final void showErrorDialog(String str1, String str2) {
		// All three dialog builders store their dialog in the shared alertDialog field, replacing
		// any earlier one. Their button listeners are built with this activity rather than with
		// the dialog.
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(AgentOrderDetActivity.this);
		View dialogView = View.inflate(AgentOrderDetActivity.this, R.layout.order_err_itme, null);

		TextView titleText = (TextView) dialogView.findViewById(R.id.dialog_titile);
		titleText.setText(str1);
		TextView contText = (TextView) dialogView.findViewById(R.id.dialog_content);
		contText.setText(str2);
		Button enter = (Button) dialogView.findViewById(R.id.dialog_btn_enter);
		enter.setOnClickListener(new DismissPayDialogClickListener(this));

		dialogBuilder.setView(dialogView);
		dialogBuilder.setCancelable(true);
		alertDialog = dialogBuilder.create();
		alertDialog.show();
	}

	// 备注
	String editedRemark;
	String remarkContent;

	// 自定义dialog 备注编辑框
	private void showRemarkDialog() {
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(AgentOrderDetActivity.this);
		View dialogView = View.inflate(AgentOrderDetActivity.this, R.layout.order_edite_itme, null);

		EditText editText = (EditText) dialogView.findViewById(R.id.dialog_content);
		editText.setText(remarkContent);
		// Places the cursor at the end of the prefilled remark. remarkContent has no initializer
		// and length() is called on it, so it must be set before the second bar button is tapped.
		editText.setSelection(remarkContent.length());
		Button enter = (Button) dialogView.findViewById(R.id.dialog_btn_enter);
		// The confirm listener receives the EditText itself, not its text at the time the dialog
		// opens.
		View.OnClickListener listener = new SubmitRemarkClickListener(this, editText);
		enter.setOnClickListener(listener);

		Button cancel = (Button) dialogView.findViewById(R.id.dialog_btn_cancel);
		cancel.setOnClickListener(new DismissRefundDialogClickListener(this));

		dialogBuilder.setView(dialogView);
		dialogBuilder.setCancelable(true);
		alertDialog = dialogBuilder.create();
		alertDialog.show();
	}

	// 拒绝邀约确认Dialog
	private void showRefundErrorDialog(String str1, String str2) {
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(AgentOrderDetActivity.this);
		View dialogView = View.inflate(AgentOrderDetActivity.this, R.layout.order_qzerr_itme, null);

		TextView titleText = (TextView) dialogView.findViewById(R.id.dialog_titile);
		titleText.setText(str1);
		TextView contText = (TextView) dialogView.findViewById(R.id.dialog_content);
		contText.setText(str2);

		// Confirm goes to ConfirmActionClickListener and cancel to
		// DismissReasonDialogClickListener; both are built with this activity.
		dialogView.findViewById(R.id.dialog_btn_enter).setOnClickListener(new ConfirmActionClickListener(this));
		dialogView.findViewById(R.id.dialog_btn_cancel).setOnClickListener(new DismissReasonDialogClickListener(this));

		dialogBuilder.setView(dialogView);
		dialogBuilder.setCancelable(true);
		alertDialog = dialogBuilder.create();
		alertDialog.show();
	}

	/**
	 * 拒绝、退单、退款操作
	 */
	private void onRefundAction() {
		// orderType 1 shows the refuse confirmation only to the non-owner; an owner's tap does
		// nothing. State 3 opens the refund screen, passing isOwn and the order as "inviteid".
		switch (orderType) {
		case 1: {
			if (!isOwn) {
				showRefundErrorDialog("温馨提示", "每一个邀约都是一次机会，您确定要拒绝此邀约吗？");
			}
		}
			break;
		case 3: {
			// 申请退单/退款
			Intent refundIntent = new Intent(getApplicationContext(), RefunActivity.class);
			refundIntent.putExtra("isOwn", isOwn);
			refundIntent.putExtra("inviteid", orderId);
			startActivityForResult(refundIntent, REQUEST_REFUND);
		}
			break;
		case 11: {
			// refundState 0 posts inviteCancelAgreeUrl with type 2, the refusing counterpart of
			// the type 1 that onPrimaryAction sends for agreement. refundState 2 reopens the
			// refund screen, and any other refundState does nothing.
			if (refundState == 0) {
				Map<String, String> paramsDisAgree = new HashMap<>();
				paramsDisAgree.put("token", PrefsHelper.getString(getApplicationContext(), "TOKEN"));
				paramsDisAgree.put("id", orderId);
				paramsDisAgree.put("type", "2");
				actionRequest.requestUrlWithParams(ApiUrls.inviteCancelAgreeUrl, paramsDisAgree);
			} else if (refundState == 2) {
				Intent refundIntent = new Intent(getApplicationContext(), RefunActivity.class);
				refundIntent.putExtra("isOwn", isOwn);
				refundIntent.putExtra("inviteid", orderId);
				startActivityForResult(refundIntent, REQUEST_REFUND);
			}
		}
			break;
		}
	}

	/**
	 * 接单、取消、签到、再来一单等操作
	 */
	private void onPrimaryAction() {
		// Each case mirrors a label set chosen by updateStateButtons. In state 1 the owner cancels
		// through inviteCancelUrl, and the other side accepts with type 1 on
		// inviteAcceptRefuseUrl.
		switch (orderType) {
		case 1: {
			if (isOwn) {
				Map<String, String> paramsCancel = new HashMap<String, String>();
				paramsCancel.put("token", PrefsHelper.getString(getApplicationContext(), "TOKEN"));
				paramsCancel.put("id", orderId);
				actionRequest.requestUrlWithParams(ApiUrls.inviteCancelUrl, paramsCancel);
			} else {
				Map<String, String> paramsAgree = new HashMap<String, String>();
				paramsAgree.put("token", PrefsHelper.getString(getApplicationContext(), "TOKEN"));
				paramsAgree.put("id", orderId);
				paramsAgree.put("type", "1");
				actionRequest.requestUrlWithParams(ApiUrls.inviteAcceptRefuseUrl, paramsAgree);
			}
		}
			break;
		case 3: {
			if (isOwn) {
				Intent showIntent = new Intent(getApplicationContext(), ZxingOrderActivity.class);
				showIntent.putExtra("url", qrUrl);
				showIntent.putExtra("cont", "艺人扫码以上二维码，即可完成签到");
				startActivity(showIntent);
			} else {
				Intent orderIntent = new Intent(getApplicationContext(), MipcaActivityCapture.class);
				startActivityForResult(orderIntent, REQUEST_SCAN);
			}
		}
			break;
		case 11: {
			// The branches follow updateStateButtons case 11. The answering side (owner with
			// reason 1, non-owner with reason 2) sends type 1 to inviteCancelAgreeUrl, and the
			// requesting side sends inviteCancelOffUrl with no type.
			if (refundState == 0) {
				if (isOwn) {
					if (refundReason == 1) {
						Map<String, String> paramsAgree = new HashMap<String, String>();
						paramsAgree.put("token", PrefsHelper.getString(getApplicationContext(), "TOKEN"));
						paramsAgree.put("id", orderId);
						paramsAgree.put("type", "1");
						actionRequest.requestUrlWithParams(ApiUrls.inviteCancelAgreeUrl, paramsAgree);
					} else {
						// 取消退款
						Map<String, String> paramsDisAgree = new HashMap<>();
						paramsDisAgree.put("token", PrefsHelper.getString(getApplicationContext(), "TOKEN"));
						paramsDisAgree.put("id", orderId);
						actionRequest.requestUrlWithParams(ApiUrls.inviteCancelOffUrl, paramsDisAgree);
					}
				} else {
					// 同意退款
					if (refundReason == 2) {
						Map<String, String> paramsAgree = new HashMap<String, String>();
						paramsAgree.put("token", PrefsHelper.getString(getApplicationContext(), "TOKEN"));
						paramsAgree.put("id", orderId);
						paramsAgree.put("type", "1");
						actionRequest.requestUrlWithParams(ApiUrls.inviteCancelAgreeUrl, paramsAgree);
					} else {
						// 取消退单
						Map<String, String> paramsDisAgree = new HashMap<>();
						paramsDisAgree.put("token", PrefsHelper.getString(getApplicationContext(), "TOKEN"));
						paramsDisAgree.put("id", orderId);
						actionRequest.requestUrlWithParams(ApiUrls.inviteCancelOffUrl, paramsDisAgree);
					}
				}
			} else if (refundState == 2) {
				if (isOwn) {
					Intent showIntent = new Intent(getApplicationContext(), ZxingOrderActivity.class);
					showIntent.putExtra("url", qrUrl);
					showIntent.putExtra("cont", "艺人扫码以上二维码，即可完成签到");
					startActivity(showIntent);
				} else {
					Intent orderIntent = new Intent(getApplicationContext(), MipcaActivityCapture.class);
					startActivityForResult(orderIntent, REQUEST_SCAN);
				}
			}
		}
			break;
		// States 10 and 19 do the same thing: only the owner reorders, passing the stored user id,
		// name and url. finish() runs right after startActivity, so going back from the new invite
		// skips this screen.
		case 10:
			// 再来一单
			if (isOwn) {
				Intent orderIntent = new Intent(getApplicationContext(), AddInviteActivity.class);
				orderIntent.putExtra("user_id", userId);
				orderIntent.putExtra("user_name", userName);
				orderIntent.putExtra("user_url", userUrl);
				startActivity(orderIntent);

				AgentOrderDetActivity.this.finish();
			}
			break;
		case 19: {
			if (isOwn) {
				// 再来一单
				Intent orderIntent = new Intent(getApplicationContext(), AddInviteActivity.class);
				orderIntent.putExtra("user_id", userId);
				orderIntent.putExtra("user_name", userName);
				orderIntent.putExtra("user_url", userUrl);
				startActivity(orderIntent);
				AgentOrderDetActivity.this.finish();
			}
		}
			break;
		}
	}

	/**
	 * 单个按钮操作
	 */
	private void onSecondaryAction() {
		// Handles every state that shows the single button. QR display goes to the owner and
		// scanning to the other side; scan results come back through onActivityResult with
		// REQUEST_SCAN.
		switch (orderType) {
		case 2: {
			// 立即付款 / 提醒付款
			if (isOwn) {
				singleButton.setClickable(false);
				// Clickability is turned off before the purchase request goes out, so a second tap
				// cannot start another payment.
				orderActionRequest.requestPurchase(orderId, ApiUrls.requestCodeThirtyNine, "", 1);
			} else {
				Map<String, String> paramsCancel = new HashMap<String, String>();
				paramsCancel.put("token", PrefsHelper.getString(getApplicationContext(), "TOKEN"));
				paramsCancel.put("id", orderId);
				actionRequest.requestUrlWithParams(ApiUrls.inviteRemindPayUrl, paramsCancel);
			}
		}
			break;
		case 3: {
			if (isOwn) {
				Intent showIntent = new Intent(getApplicationContext(), ZxingOrderActivity.class);
				showIntent.putExtra("url", qrUrl);
				showIntent.putExtra("cont", "艺人扫码以上二维码，即可完成签到");
				startActivity(showIntent);
			} else {
				Intent orderIntent = new Intent(getApplicationContext(), MipcaActivityCapture.class);
				startActivityForResult(orderIntent, REQUEST_SCAN);
			}
		}
			break;
		// The single button shows in state 11 only when refundState is 2 and the reason matches
		// the side. A scan started here sends no type, because onActivityResult sets type only for
		// orderType 3 or 4.
		case 11:
			if (isOwn) {
				Intent showIntent = new Intent(getApplicationContext(), ZxingOrderActivity.class);
				showIntent.putExtra("url", qrUrl);
				showIntent.putExtra("cont", "艺人扫码以上二维码，即可完成签到");
				startActivity(showIntent);
			} else {
				Intent orderIntent = new Intent(getApplicationContext(), MipcaActivityCapture.class);
				startActivityForResult(orderIntent, REQUEST_SCAN);
			}
			break;
		case 4: {
			if (isOwn) {
				Intent showIntent = new Intent(getApplicationContext(), ZxingOrderActivity.class);
				showIntent.putExtra("url", qrUrl);
				// Only state 4 adds the "scane" extra and a different hint text to the QR screen.
				showIntent.putExtra("scane", 1);
				showIntent.putExtra("cont", "艺人扫码以上二维码，即可提前收款");
				startActivity(showIntent);
			} else {
				Intent orderIntent = new Intent(getApplicationContext(), MipcaActivityCapture.class);
				startActivityForResult(orderIntent, REQUEST_SCAN);
			}

		}
			break;
		case 5: {
			// Appraisal is owner-only; REQUEST_APPRAISE makes a successful result close this
			// screen.
			if (isOwn) {
				Intent orderIntent = new Intent(getApplicationContext(), AppraiseActyivity.class);
				orderIntent.putExtra("id", orderId);
				startActivityForResult(orderIntent, REQUEST_APPRAISE);
			}
		}
			break;
		case 12: {
			// Both roles open the complaint screen; REQUEST_COMPLAINT makes a successful result
			// close this screen.
			Intent orderIntent = new Intent(getApplicationContext(), ComplainActivity.class);
			orderIntent.putExtra("id", orderId);
			startActivityForResult(orderIntent, REQUEST_COMPLAINT);
		}
			break;
		}
	}

}
