/*
 * Shows one invitation order, found by the "id" intent extra, and drives that order for both
 * sides: the inviter (isOwn) and the invited performer. onCreate wires the views, starts the
 * detail load at once, and creates separate loaders for generic actions, arrival confirmation and
 * payment, each with its own callback. updateButtonsForState maps an order state onto either the
 * single full-width button or the two-button bar. The three click handlers read orderState, isOwn,
 * childState, refundState and refundReply to choose which request to post or which page to open.
 * Results from scanning, appraising, refunding and complaining come back through onActivityResult
 * under fixed request codes.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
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
import com.mivazo.networks.request.OrderDetailLoader;
import com.mivazo.networks.request.PurchaseRequest;
import com.mivazo.networks.request.RaceLoader;
import com.mivazo.popwind.RoundedImageView;
import com.mivazo.util.AppUtils;
import com.mivazo.util.ConfirmDialogs;
import com.mivazo.util.PrefsHelper;
import com.mivazo.util.SignUtils;
import com.mivazo.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

//邀约订单详情页
public class MyOrderDetActivity extends BaseActivity implements View.OnClickListener {

	private MyNormalTopBar topBar;
	/**
	 * Full-width action button, used when a state offers one action; bottomButtonsLayout holds the
	 * two-button alternative, with bottomButtonOne on the left and bottomButtonTwo on the right.
	 */
	TextView singleButton;
	LinearLayout bottomButtonsLayout;
	TextView bottomButtonOne;
	TextView bottomButtonTwo;
	private TextView followTab;
	private TextView officialTab;
	private View followTabLine;
	private View officialTabLine;
	private ListView followListView;
	/**
	 * Adapter over shouldPlayItems; its refund listener is an OrderDetComplainCallback bound to
	 * this page.
	 */
	OrderDetailAdapter shouldPlayAdapter;
	private ScrollView officialScroll;
	TextView timeText;
	TextView yaoyfText,yaoyfTitleText;
	TextView unitPriceText;
	TextView totalPriceText;
	TextView startTimeText;
	TextView endTimeText;
	TextView workTimeText;
	TextView songText;
	TextView shareText;
	TextView addText;
	LinearLayout addTitleLayout,jsongTitleLayout;
	TextView liaoyanText;
	TextView contentText;
	RoundedImageView avatarImage;
	TextView itemNameText;
	TextView itemStyleText;
	TextView ratingNameText;
	private OrderDetailLoader detailRequest;
	RaceLoader cancelRequest,actionRequest;
	private RaceLoader confirmRequest;
	LinearLayout ratingContainer;
	RatingBar ratingBar;
	private PurchaseRequest receiveRequest;
	RelativeLayout dataNullLayout;
	ImageView picture1,picture2;
	LinearLayout pictureContainer;
	TextView noDataText;
	
	/**
	 * Holds the dialog most recently built by showErrorDialog or showConfirmDialog; each call
	 * overwrites it, so only the latest dialog stays reachable from this field.
	 */
	android.support.v7.app.AlertDialog alertDialog;
	
	/**
	 * Order id from the "id" extra. It is sent as "id" (or as "inviteId" for the arrival request),
	 * signed in buildSignedToken and matched against scanned codes. A missing extra gives null,
	 * which flows unchanged into the detail loader and every request.
	 */
	String orderId;
	/**
	 * Passed as the "url" extra to ZxingOrderActivity; it starts empty, and the QR page receives
	 * that value if nothing has replaced it.
	 */
	String qrUrl = "";
	String orderPrice,orderDesc,orderSpec,orderNo;
	HomeListBean.User inviteTitle,inviterM;
	String invitePhone;
	String inviteTime;
	String userId,userName,userAvatarUrl;//再次邀约时传给邀约页的用户id、昵称、头像
	String inviteAddress;
	
	/**
	 * Backing list handed to shouldPlayAdapter when the views are built.
	 */
	ArrayList<MyOrderDetBean.ShouldPlayItem> shouldPlayItems = new ArrayList<MyOrderDetBean.ShouldPlayItem>();
	
	/**
	 * 当前用户是否为邀约发起方
	 */
	boolean isOwn = false;
	/**
	 * 订单状态：1待接单，2待付款，3待签到，4待结款，5待评价，10、19可重新邀约，11退款中，12申诉中
	 */
	int orderState = -1;
	int inviteStatus;
	int viewerState = 0;
	/**
	 * Sub-state of state 3: a value of 1 shows the two-button bar (check-in or arrival, plus
	 * refund or return); any other value shows the single button.
	 */
	int childState = -1;
	/**
	 * Refund sub-state read in state 11. A value of 0 means a refund or return request is open and
	 * gets agree/reject or withdraw buttons. A value of 2 means QR check-in, with an optional
	 * refund button. Any other value hides every action.
	 */
	int refundState = -1;
	/**
	 * Decides which side answers an open refund: 1 gives the inviter agree/reject, 2 gives the
	 * performer agree/reject. The other side only sees a withdraw button.
	 */
	int refundReply = -1;
	int extraState = 0;

	/**
	 * Request codes for startActivityForResult; onActivityResult tells the four returning pages
	 * apart by these values.
	 */
	private static final int CAPTURE_REQUEST_CODE = 2000;
	private static final int APPRAISE_REQUEST_CODE = 2001;
	private static final int REFUND_REQUEST_CODE = 2002;
	private static final int COMPLAIN_REQUEST_CODE = 2003;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_orderlist_det_activity);
		orderId = getIntent().getStringExtra("id");
		// The views must exist before any loader callback can touch them, so the three init calls
		// run before the detail load starts.
		initTopBar();
		initViews();
		initBottomViews();
		detailRequest = new OrderDetailLoader(getApplicationContext(), orderId);
		detailRequest.setListener(new OrderDetResponseCallback(this));
		// Fetches the order at once; OrderDetResponseCallback receives the response.
		detailRequest.refresh();
		// cancelRequest and actionRequest share the RaceLoader type but report to different
		// callbacks, so the loader that posts a request decides how its reply is handled. The
		// click handlers send most actions through actionRequest.
		cancelRequest= new RaceLoader(getApplicationContext());
		cancelRequest.setListener(new OrderDetCancelResponseCallback(this));
		actionRequest = new RaceLoader(getApplicationContext());
		actionRequest.setListener(new OrderDetFinishResponseCallback(this));
		//艺人确认到达
		confirmRequest = new RaceLoader(getApplicationContext());
		confirmRequest.setListener(new MyOrderDetRaceCallback(this));
		// Payment goes through its own PurchaseRequest, built on the activity rather than on the
		// application context.
		receiveRequest = new PurchaseRequest(this);
		receiveRequest.setListener(new MyOrderDetPayCallback(this));
		// The check runs after the loaders are built and the detail load has started. The page
		// does not finish, so it stays on the back stack beneath the login page.
		if (!AppUtils.isLoggedIn(getApplicationContext())) {
			//未登录时跳转登录页
			startActivity(new Intent(getApplicationContext(),LoginActivity.class));
		}
	}
	
	//根据订单状态初始化按钮、控件
	void updateButtonsForState(int state) { 
		switch (state) {
		case 1:
			singleButton.setVisibility(View.GONE);
			// While the order waits for acceptance, the inviter can only cancel; the performer
			// gets accept on the left and refuse on the right.
			if (isOwn) {
				//待接单
				bottomButtonTwo.setVisibility(View.GONE);
				bottomButtonOne.setText("取消邀约");
				bottomButtonOne.setBackgroundColor(Color.parseColor("#f21e4b"));
			} else {
				bottomButtonOne.setText("我要接单");
				bottomButtonOne.setBackgroundColor(Color.parseColor("#f21e4b"));
				bottomButtonTwo.setText("残忍拒绝");
				bottomButtonTwo.setBackgroundColor(Color.parseColor("#999999"));
			}
			// While the order waits for acceptance and for payment, the top-bar icon is a message
			// icon; from state 3 onward it becomes a phone icon.
			topBar.setShareVisibility(R.drawable.my_order_letter);
			topBar.setOnShareIvListener(new MyOrderDetChatClickListener(this));
			break;
		case 2:
			bottomButtonsLayout.setVisibility(View.GONE);
			if (isOwn) {
				//待付款
				singleButton.setText("立即付款");
				singleButton.setBackgroundColor(Color.parseColor("#f21e4b"));
			} else {
				singleButton.setText("提醒付款");
				singleButton.setBackgroundColor(Color.parseColor("#f21e4b"));
			}
			topBar.setShareVisibility(R.drawable.my_order_letter);
			topBar.setOnShareIvListener(new MyOrderDetUnpaidChatClickListener(this));
			break;
		case 3:
			// With childState 1, a refund or return button sits next to the main action. For
			// example, the inviter in state 3 with childState 1 sees "confirm check-in" and "apply
			// for refund".
			if (childState == 1) {
				singleButton.setVisibility(View.GONE);
				if (isOwn) {
					bottomButtonOne.setText("确认签到");
					bottomButtonOne.setBackgroundColor(Color.parseColor("#f21e4b"));
					bottomButtonTwo.setText("申请退款");
					bottomButtonTwo.setBackgroundColor(Color.parseColor("#999999"));
				} else {
					bottomButtonOne.setText("我已到达");
					bottomButtonOne.setBackgroundColor(Color.parseColor("#f21e4b"));
					bottomButtonTwo.setText("申请退单");
					bottomButtonTwo.setBackgroundColor(Color.parseColor("#999999"));
				}
			} else {
				bottomButtonsLayout.setVisibility(View.GONE);
				//待签到
				if (isOwn) {
					singleButton.setText("确认签到");
					singleButton.setBackgroundColor(Color.parseColor("#f21e4b"));
				} else {
					singleButton.setText("我已到达");
					singleButton.setBackgroundColor(Color.parseColor("#f21e4b"));
				}
			}
			topBar.setShareVisibility(R.drawable.my_order_phone);
			topBar.setOnShareIvListener(new MyOrderDetCallClickListener(this));
			break;
		case 4:
			bottomButtonsLayout.setVisibility(View.GONE);
			//待结款，打开二维码
			if (isOwn) {
				singleButton.setText("打开二维码");
				singleButton.setBackgroundColor(Color.parseColor("#f21e4b"));
			} else {
				singleButton.setText("扫码确认");
				singleButton.setBackgroundColor(Color.parseColor("#f21e4b"));
			}
			topBar.setShareVisibility(R.drawable.my_order_phone);
			topBar.setOnShareIvListener(new MyOrderDetSettlementCallClickListener(this));
			break;
		case 5:
			bottomButtonsLayout.setVisibility(View.GONE);
			if (isOwn) {
				//去评价
				singleButton.setText("去评价");
				singleButton.setBackgroundColor(Color.parseColor("#f21e4b"));
			} else {
				// The performer has no action while the order waits for a review, so both the bar
				// and the single button are hidden.
				singleButton.setVisibility(View.GONE);
			}
			break;
		case 10:
			singleButton.setVisibility(View.GONE);
			if (isOwn) {
				//重提邀约
				bottomButtonTwo.setVisibility(View.GONE);
				bottomButtonOne.setText("再来一单");
				bottomButtonOne.setBackgroundColor(Color.parseColor("#f21e4b"));
			} else {
				// Only the inviter can order again; the performer sees no buttons.
				bottomButtonsLayout.setVisibility(View.GONE);
			}
			break;
		case 11:
			// Example: the inviter with refundState 0 and refundReply 1 gets agree/reject for the
			// return, and with any other refundReply only gets "withdraw refund". The performer
			// mirrors this, keyed on refundReply 2.
			if (refundState == 0) {
				//退款中
				singleButton.setVisibility(View.GONE);
				if (isOwn) {
					if (refundReply == 1) {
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
					if (refundReply == 2) {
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
					if (refundReply == 1) {
						bottomButtonsLayout.setVisibility(View.GONE);
						singleButton.setText("打开二维码");
						singleButton.setBackgroundColor(Color.parseColor("#f21e4b"));
					} else {
						singleButton.setVisibility(View.GONE);
						bottomButtonOne.setText("打开二维码");
						bottomButtonOne.setBackgroundColor(Color.parseColor("#f21e4b"));
						bottomButtonTwo.setText("申请退款");
						bottomButtonTwo.setBackgroundColor(Color.parseColor("#999999"));
					}
				} else {
					if (refundReply == 2) {
						bottomButtonsLayout.setVisibility(View.GONE);
						singleButton.setText("扫码签到");
						singleButton.setBackgroundColor(Color.parseColor("#f21e4b"));
					} else {
						singleButton.setVisibility(View.GONE);
						bottomButtonOne.setText("扫码签到");
						bottomButtonOne.setBackgroundColor(Color.parseColor("#f21e4b"));
						bottomButtonTwo.setText("申请退单");
						bottomButtonTwo.setBackgroundColor(Color.parseColor("#999999"));
					}
				}
			} else {
				bottomButtonsLayout.setVisibility(View.GONE);
				singleButton.setVisibility(View.GONE);
			}
			topBar.setShareVisibility(R.drawable.my_order_phone);
			topBar.setOnShareIvListener(new OrderDetCallListener(this));
			break;
		case 12:
			bottomButtonsLayout.setVisibility(View.GONE);
			// Both sides get the same button to view the complaint.
			singleButton.setText("查看申诉详情");
			singleButton.setBackgroundColor(Color.parseColor("#f21e4b"));
			topBar.setShareVisibility(R.drawable.my_order_phone);
			topBar.setOnShareIvListener(new OrderDetContactListener(this));
			break;
		default:
			break;
		}
	}
	
	//初始化控件
	private void initViews() {
		dataNullLayout = (RelativeLayout) findViewById(R.id.data_null);
		followTab = (TextView) findViewById(R.id.my_order_gz_title);
		followTab.setOnClickListener(this);
		followTabLine = findViewById(R.id.my_order_gz_title_line);
		officialTab = (TextView) findViewById(R.id.my_order_xx_title);
		officialTab.setOnClickListener(this);
		officialTabLine = findViewById(R.id.my_order_xx_title_line);
		officialScroll = (ScrollView) findViewById(R.id.my_order_xx);
		followListView = (ListView) findViewById(R.id.my_order_gz);
		// The header is inflated without a parent, so layout_ attributes on its root are ignored.
		shouldPlayAdapter = new OrderDetailAdapter(getApplicationContext(), shouldPlayItems);
		shouldPlayAdapter.setRefundListener(new OrderDetComplainCallback(this));
		View headView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.order_list_head, null);
		itemNameText = (TextView) headView.findViewById(R.id.order_itme_name);
		itemStyleText = (TextView) headView.findViewById(R.id.order_itme_sty);
		ratingContainer = (LinearLayout) headView.findViewById(R.id.add_ratingbar);
		ratingBar = (RatingBar)headView.findViewById(R.id.add_ratingbar_title);
		ratingNameText = (TextView)headView.findViewById(R.id.add_ratingbar_name);
		avatarImage = (RoundedImageView) headView.findViewById(R.id.rebdet_list_image);
		avatarImage.setOnClickListener(new OrderDetChatListener(this));
		pictureContainer = (LinearLayout)headView.findViewById(R.id.order_itme_image);
		picture1 = (ImageView)headView.findViewById(R.id.order_itme_image_1);
		picture2 = (ImageView)headView.findViewById(R.id.order_itme_image_2);
		noDataText = (TextView)headView.findViewById(R.id.my_orderlist_det_no);
		// The header is added before setAdapter, an order ListView required before API 19. It
		// holds the avatar, name, rating and picture views, so those fields live inside the list
		// rather than on the page.
		followListView.addHeaderView(headView);
		followListView.setAdapter(shouldPlayAdapter);
	}
	//底部按钮
	private void initBottomViews() {
		// All three action buttons use this activity as their click listener; onClick routes them
		// by view id.
		singleButton = (TextView) findViewById(R.id.my_orderlist_det_single_button);
		singleButton.setOnClickListener(this);
		bottomButtonsLayout = (LinearLayout) findViewById(R.id.my_orderlist_bottom_btn);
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
		songText = (TextView) findViewById(R.id.my_orderlist_det_jsong);
		addText = (TextView) findViewById(R.id.my_orderlist_det_add);
		addTitleLayout = (LinearLayout) findViewById(R.id.my_orderlist_det_add_title);
		jsongTitleLayout = (LinearLayout) findViewById(R.id.my_orderlist_det_jsong_title);
		liaoyanText = (TextView) findViewById(R.id.my_orderlist_det_liaoyan);
		contentText = (TextView) findViewById(R.id.my_orderlist_det_cont);
		shareText = (TextView) findViewById(R.id.my_orderlist_det_fx);
		yaoyfTitleText = (TextView) findViewById(R.id.my_orderlist_det_yaoyf_title);
	}

	private void initTopBar() {
		topBar = (MyNormalTopBar) findViewById(R.id.star_raise_list_toolbar);
		topBar.setTitle("订单详情");
		topBar.setOnBackListener(new OrderDetCloseListener(this));
	}

	@Override
	public void onClick(View view) {
		// The action buttons dispatch on orderState, not on their labels. The labels set by
		// updateButtonsForState and the handler branches must therefore use the same state
		// numbering.
		switch (view.getId()) {
		case R.id.my_orderlist_det_single_button:
			onSingleButtonClick();
			break;
		//多个操作按钮时的左按钮
		case R.id.my_orderlist_bottom_btn_one:
			onBottomOneClick();
			break;
		//多个操作按钮时的右按钮
		case R.id.my_orderlist_bottom_btn_two:
			onSecondaryActionClick();
			break;
		// The two tabs switch between the list (with its header) and the scroll view; after either
		// tap exactly one of them is visible.
		case R.id.my_order_gz_title:
			followTab.setTextColor(Color.parseColor("#f21e4b"));
			followTabLine.setVisibility(View.VISIBLE);
			officialTab.setTextColor(Color.parseColor("#666666"));
			officialTabLine.setVisibility(View.GONE);
			followListView.setVisibility(View.VISIBLE);
			officialScroll.setVisibility(View.GONE);
			break;
		case R.id.my_order_xx_title:
			followTab.setTextColor(Color.parseColor("#666666"));
			followTabLine.setVisibility(View.GONE);
			officialTab.setTextColor(Color.parseColor("#f21e4b"));
			officialTabLine.setVisibility(View.VISIBLE);
			followListView.setVisibility(View.GONE);
			officialScroll.setVisibility(View.VISIBLE);
			break;
		}
	}
	
	//评价、退款、申诉成功后返回结果并关闭页面
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A RESULT_OK from appraise, refund or complain is passed back to the caller as RESULT_OK
		// and this page closes. A scanned code (CAPTURE_REQUEST_CODE) is posted when it names this
		// order. Any non-OK result leaves the page open.
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK && requestCode == CAPTURE_REQUEST_CODE) {
			try {
				// The scanner returns the code's JSON in the "data" extra; a code of another order
				// ends at the mismatch toast.
				JSONObject json = new JSONObject(data.getStringExtra("data"));
				if (json.optString("inviteId").equals(orderId)) {
					Map<String, String> paramsInvite = new HashMap<String, String>();
					paramsInvite.put("token", PrefsHelper.getString(getApplicationContext(), "TOKEN"));
					paramsInvite.put("id", orderId);
					// State 11 (check-in) sends type 1 and state 4 (finish) type 2.
					if (orderState == 11) {
						paramsInvite.put("type", "1");
					} else if (orderState == 4) {
						paramsInvite.put("type", "2");
					}
					// If orderState is neither 11 nor 4, no type is put. The sign covers only the
					// token and orderId, not the other parameters.
					paramsInvite.put("sign", buildSignedToken());
					// Posted through actionRequest, so OrderDetFinishResponseCallback handles the
					// reply.
					actionRequest.requestUrlWithParams(ApiUrls.inviteScanQrcodeUrl, paramsInvite);
				} else {
					ToastUtils.show(getApplicationContext(), "订单核对出错，请核对订单号");
				}
			} catch (JSONException e) {
				e.printStackTrace();
				ToastUtils.show(getApplicationContext(), "订单核对出错，请核对订单号");
			}
		} else if (resultCode == RESULT_OK && requestCode == APPRAISE_REQUEST_CODE) {
			// Appraise, refund and complain results are handled alike; the empty Intent carries no
			// extras back.
			setResult(RESULT_OK,new Intent());
			finish();
		} else if (resultCode == RESULT_OK && requestCode == REFUND_REQUEST_CODE) {
			setResult(RESULT_OK,new Intent());
			finish();
		} else if (resultCode == RESULT_OK && requestCode == COMPLAIN_REQUEST_CODE) {
			setResult(RESULT_OK,new Intent());
			finish();
		}
	}
	
	//将TOKEN与orderId拼接后签名
	final String buildSignedToken() {
		String signed = "";
		StringBuffer buffer= new StringBuffer();
		buffer.append(PrefsHelper.getString(getApplicationContext(), "TOKEN")).append(orderId);
		try {
			signed = SignUtils.hashWithToken("1",buffer.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return signed;
	}
	
	/**
	 * Single-button dialog whose confirm button gets an OrderDetDismissListener bound to this
	 * page; setCancelable(true) lets the back key close it as well.
	 */
	final void showErrorDialog(String title, String des) {
		android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
		View view = View.inflate(this, R.layout.order_err_itme, null);
	    ((TextView)view.findViewById(R.id.dialog_titile)).setText(title);
	    ((TextView)view.findViewById(R.id.dialog_content)).setText(des);
	    ((Button)view.findViewById(R.id.dialog_btn_enter)).setOnClickListener(new OrderDetDismissListener(this));
	    builder.setView(view);
	    builder.setCancelable(true);
	    alertDialog = builder.create();
		alertDialog.show();
	}
	
	//带确认、取消按钮的提示弹窗
	private void showConfirmDialog(String title, String des) {
		android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
		View view = View.inflate(this, R.layout.order_qzerr_itme, null);
	    ((TextView)view.findViewById(R.id.dialog_titile)).setText(title);
	    ((TextView)view.findViewById(R.id.dialog_content)).setText(des);
	    // Confirm goes to OrderDetPayListener and cancel to OrderDetDialogCloseListener.
	    // onSecondaryActionClick calls this dialog only for the performer refusing in state 1.
	    view.findViewById(R.id.dialog_btn_enter).setOnClickListener(new OrderDetPayListener(this));
		view.findViewById(R.id.dialog_btn_cancel).setOnClickListener(new OrderDetDialogCloseListener(this));
	    builder.setView(view);
	    builder.setCancelable(true);
	    alertDialog = builder.create();
		alertDialog.show();
	}
	
	/* 操作多个按钮时，右边按钮的点击事件 */
	private void onSecondaryActionClick() {
		// In state 1, only the performer's refusal is handled, and it goes behind a confirm
		// dialog; the inviter's bar has no right button in that state.
		switch (orderState) {
		case 1:
			//待接单，艺人拒绝邀约
			if (!isOwn) {
				showConfirmDialog("温馨提示","每一个邀约都是一次机会，您确定要拒绝此邀约吗？");
			}
			break;
		case 3:
			//待签到状态，点击申请退款
			Intent refundIntent = new Intent(getApplicationContext(), RefunActivity.class);
			refundIntent.putExtra("isOwn", isOwn);
			refundIntent.putExtra("inviteid", orderId);
			startActivityForResult(refundIntent, REFUND_REQUEST_CODE);
			break;
		case 11:
			Map<String, String> requestParams;
			// With refundState 0, the right button is the reject choice: type 2 goes to
			// inviteCancelAgreeUrl, the same URL where the left button sends type 1 to agree.
			if (refundState == 0) {
				requestParams = new HashMap<String, String>();
				requestParams.put("token", PrefsHelper.getString(getApplicationContext(), "TOKEN"));
				requestParams.put("id",orderId);
				//拒绝退单或退款
				requestParams.put("type", "2");
				actionRequest.requestUrlWithParams(ApiUrls.inviteCancelAgreeUrl, requestParams);
			} else if (refundState == 2){
				Intent intent = new Intent(getApplicationContext(),RefunActivity.class);
				intent.putExtra("isOwn", isOwn);
				intent.putExtra("inviteid", orderId);
				startActivityForResult(intent, REFUND_REQUEST_CODE);
			}
			break;
		}
	}
	
	//操作多个按钮时，左边按钮的点击事件
	private void onBottomOneClick() {
		// Starts as the accept/refuse URL, used when the performer accepts with type 1. State 11
		// switches it to inviteCancelOffUrl for withdrawing a refund or return.
		String singleUrlAlt = ApiUrls.inviteAcceptRefuseUrl;
		Map<String, String> requestParams = null;
		switch (orderState) {
		case 1:
			// The inviter's cancel carries no type parameter and goes to inviteCancelUrl.
			if (isOwn) {
				requestParams = new HashMap<String, String>();
				requestParams.put("token", PrefsHelper.getString(getApplicationContext(), "TOKEN"));
				requestParams.put("id",orderId);
				actionRequest.requestUrlWithParams(ApiUrls.inviteCancelUrl, requestParams);
				//取消邀约时，请求url，之后handle response
			} else {
				//待接单，艺人接单
				requestParams = new HashMap<String, String>();
				requestParams.put("token", PrefsHelper.getString(getApplicationContext(), "TOKEN"));
				requestParams.put("id",orderId);
				requestParams.put("type", "1");
				actionRequest.requestUrlWithParams(singleUrlAlt, requestParams);
				//我要接单时，请求url，之后handle response
			}
			break;
		case 3:
			// The confirm dialog warns that the fee moves to the performer and cannot be refunded.
			// Its callbacks are OrderDetCancelInviteConfirm and OrderDetCancelInviteEmptyCallback.
			if (isOwn) {
				//用户确认签到
				ConfirmDialogs.showCancelableDialog(this, 
							"是否确认签到？", 
							"签到后酬金将转入艺人账户并无法退还", 
							"确定", "取消", new OrderDetCancelInviteConfirm(this), new OrderDetCancelInviteEmptyCallback(this));
				
			} else {
				//艺人到达
				requestParams = new HashMap<String, String>();
				// The arrival request names the order "inviteId", not "id", and goes through
				// confirmRequest, so MyOrderDetRaceCallback handles the reply.
				requestParams.put("token", PrefsHelper.getString(getApplicationContext(), "TOKEN"));
				requestParams.put("inviteId",orderId);
				confirmRequest.requestUrlWithParams(ApiUrls.inviteConfirmArriveUrl, requestParams);
				//我已到达时，请求url，之后handle response
			}
			break;
		case 10:
			// Ordering again opens AddInviteActivity with the other user's id, name and avatar,
			// then finishes this page; state 19 below does the same. A tap by the performer does
			// nothing.
			if (isOwn) {
				//用户重新邀约时，跳转邀约界面
				Intent intent = new Intent(getApplicationContext(), AddInviteActivity.class);
				intent.putExtra("user_id", userId);
				intent.putExtra("user_name", userName);
				intent.putExtra("user_url", userAvatarUrl);
				startActivity(intent);
				finish();
			}
			break;
		case 11:
			singleUrlAlt = ApiUrls.inviteCancelOffUrl;
			if (refundState == 0) {
				// The side that must answer agrees by posting type 1 to inviteCancelAgreeUrl;
				// otherwise it withdraws through inviteCancelOffUrl with no type. For example, the
				// performer with refundReply 2 posts type 1 to inviteCancelAgreeUrl.
				if (isOwn) {
					if (refundReply == 1) {
						requestParams = new HashMap<String, String>();
						requestParams.put("token", PrefsHelper.getString(getApplicationContext(), "TOKEN"));
						requestParams.put("id",orderId);
						requestParams.put("type", "1");
						actionRequest.requestUrlWithParams(ApiUrls.inviteCancelAgreeUrl, requestParams);
						//用户同意退单
					} else {
						requestParams = new HashMap<String, String>();
						requestParams.put("token", PrefsHelper.getString(getApplicationContext(), "TOKEN"));
						requestParams.put("id",orderId);
						actionRequest.requestUrlWithParams(singleUrlAlt, requestParams);
						//取消退款
					}
				} else {
					if (refundReply == 2) {
						requestParams = new HashMap<String, String>();
						requestParams.put("token", PrefsHelper.getString(getApplicationContext(), "TOKEN"));
						requestParams.put("id",orderId);
						requestParams.put("type", "1");
						actionRequest.requestUrlWithParams(ApiUrls.inviteCancelAgreeUrl, requestParams);
						//艺人同意退款
					} else {
						requestParams = new HashMap<String, String>();
						requestParams.put("token", PrefsHelper.getString(getApplicationContext(), "TOKEN"));
						requestParams.put("id",orderId);
						actionRequest.requestUrlWithParams(singleUrlAlt, requestParams);
						//取消退单
					}
				}
			} else if (refundState == 2) {
				//二维码签到
				if (isOwn) {
					// The inviter shows the QR code. The performer scans it, and onActivityResult
					// posts the result with type 1 because orderState is 11.
					Intent intent = new Intent(getApplicationContext(),ZxingOrderActivity.class);
					intent.putExtra("url", qrUrl);
					intent.putExtra("cont", "艺人扫码以上二维码，即可完成签到");
					startActivity(intent);
				} else {
					Intent intent = new Intent(getApplicationContext(),MipcaActivityCapture.class);
					startActivityForResult(intent, CAPTURE_REQUEST_CODE);
				}
			}
			break;
		case 19:
			if (isOwn) {
				Intent intent = new Intent(getApplicationContext(), AddInviteActivity.class);
				intent.putExtra("user_id", userId);
				intent.putExtra("user_name", userName);
				intent.putExtra("user_url", userAvatarUrl);
				startActivity(intent);
				finish();
			}
			break;
		}
	}
	
	//操作单个按钮时的点击事件
	private void onSingleButtonClick() {
		switch (orderState) {
		case 2:
			if (isOwn) {
				//用户支付酬金
				singleButton.setClickable(false);
				// Payment uses receiveRequest, so MyOrderDetPayCallback handles the outcome.
				receiveRequest.requestPurchase(orderId, ApiUrls.requestCodeThirtyNine, "", 1);
			} else {
				//提醒支付
				Map<String, String> requestParams = new HashMap<String, String>();
				requestParams.put("token", PrefsHelper.getString(getApplicationContext(), "TOKEN"));
				requestParams.put("id", orderId);
				actionRequest.requestUrlWithParams(ApiUrls.inviteRemindPayUrl, requestParams);
			}
			break;
		case 3:
			// Same confirm dialog as the left button in state 3, but its callbacks are
			// OrderDetCancelOrderConfirm and OrderDetCancelOrderEmptyCallback.
			if (isOwn) {
				//用户确认签到
				ConfirmDialogs.showCancelableDialog(this, 
							"是否确认签到？", 
							"签到后酬金将转入艺人账户并无法退还", 
							"确定", "取消", new OrderDetCancelOrderConfirm(this), new OrderDetCancelOrderEmptyCallback(this));
				
			} else {
				Map<String, String> requestParams = new HashMap<String, String>();
				requestParams.put("token", PrefsHelper.getString(getApplicationContext(), "TOKEN"));
				requestParams.put("inviteId",orderId);
				confirmRequest.requestUrlWithParams(ApiUrls.inviteConfirmArriveUrl, requestParams);
			}
			break;
		case 4:
			if (isOwn) {
				// The inviter's QR page gets "scane" set to 1 here, unlike the state 11 check-in
				// QR page. The performer scans instead, and onActivityResult posts type 2 because
				// orderState is 4.
				Intent orderIntent = new Intent(getApplicationContext(),ZxingOrderActivity.class);
				orderIntent.putExtra("url", qrUrl);
				orderIntent.putExtra("scane", 1);
				orderIntent.putExtra("cont", "艺人扫码以上二维码，即可提前收款");
				startActivity(orderIntent);
			} else {
				// The scan result comes back under CAPTURE_REQUEST_CODE, which onActivityResult
				// posts to inviteScanQrcodeUrl.
				Intent intent = new Intent(getApplicationContext(),MipcaActivityCapture.class);
				startActivityForResult(intent, CAPTURE_REQUEST_CODE);
			}
			break;
		case 5:
			//待评价
			if (isOwn) {
				// A RESULT_OK from the review page closes this page with RESULT_OK.
				Intent intent = new Intent(getApplicationContext(),AppraiseActyivity.class);
				intent.putExtra("id", orderId);
				startActivityForResult(intent, APPRAISE_REQUEST_CODE);
			}
			break;
		case 11:
			if (isOwn) {
				Intent intent = new Intent(getApplicationContext(),ZxingOrderActivity.class);
				intent.putExtra("url", qrUrl);
				intent.putExtra("cont", "艺人扫码以上二维码，即可完成签到");
				startActivity(intent);
			} else {
				Intent intent = new Intent(getApplicationContext(),MipcaActivityCapture.class);
				startActivityForResult(intent, CAPTURE_REQUEST_CODE);
			}
			break;
		case 12:
			//申诉中，查看详情
			Intent complainDetailIntent = new Intent(getApplicationContext(), ComplainActivity.class);
			complainDetailIntent.putExtra("id", orderId);
			startActivityForResult(complainDetailIntent, COMPLAIN_REQUEST_CODE);
			break;
		}
	}
	
}
