/*
 * Shows one notice, identified by the "id" intent extra, and sends a user who is not logged in to
 * the login screen instead. onCreate binds the views and registers the response callbacks, then
 * requests the notice detail. showJoinedUsers and populateInviteViews render at most three entries
 * from the users and invites lists into two tab layouts. onClick switches between those tabs,
 * expands or collapses the description, and starts the join, chat, profile and "more" actions. The
 * publisher fields userId, userNick, userAvatar and csUser supply the chat and profile targets.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivazo.R;
import com.mivazo.bean.HomeListBean;
import com.mivazo.bean.NoticeDetlBean;
import com.mivazo.config2.ApiUrls;
import com.mivazo.customviews.MyNormalTopBar;
import com.mivazo.ease.utils.EmojiUtil;
import com.mivazo.networks.request.NoticeDetailRequest;
import com.mivazo.networks.request.RaceLoader;
import com.mivazo.popwind.RoundedImageView;
import com.mivazo.util.PrefsHelper;
import com.mivazo.util.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Acts as its own click listener for every view that onCreate registers with
 * setOnClickListener(this), so onClick dispatches on the view id.
 */
public class NoticeDetailsActivity extends BaseActivity implements View.OnClickListener {
	private MyNormalTopBar topBar;
	/**
	 * Collapsed form of the description; it and contMaxText are toggled as a pair by the arrow
	 * image.
	 */
	TextView contMinText;
	TextView contMaxText;
	/**
	 * Despite its position among the contact views, clicking this text sends the join request in
	 * onClick.
	 */
	TextView ypSliaoText;
	/**
	 * Clicking this text opens a chat with the publisher.
	 */
	TextView ypPhoneText;
	/** 加入标题 */
	LinearLayout handJoinTitleLayout;
	/** 预约按钮布局 */
	LinearLayout ypLayout;
	TextView joinNoText;
	TextView downPirText;

	TextView downNumText;
	private ImageView downImage;
	/** 标题 */
	TextView contTitleText;
	/** 地址 */
	TextView detailAddText;
	TextView showTimeText;
	/** 头像 */
	ImageView foundIcon;
	/** 身份标识 */
	ImageView vipBadge;
	/** 名字 */
	TextView contNameText;
	/** 认证图标布局 */
	LinearLayout castRzLayout;
	/** 认证图标一 */
	ImageView castRzImage1;
	/** 认证图标二 */
	ImageView castRzImage2;
	TextView contJliText;
	/** 当前需求id */
	private String noticeId;
	/** 需求详情接口 */
	private NoticeDetailRequest detailRequest;
	/** 申请接口 */
	private RaceLoader applyRequest;
	/** 艺人列表布局 */
	private LinearLayout yrActivityLayout;
	/** 其它需求布局 */
	private LinearLayout xqActivityLayout;
	TextView activityMoreText;
	/** 加入演出标题 */
	private TextView orderTitleGz;
	/** 加入演出line */
	private View orderTitleGzLine;
	/** 其他需求标题 */
	private TextView orderTitleXx;
	/** 其他需求line */
	private View orderTitleXxLine;
	/** 个人信息 */
	HomeListBean.User csUser;
	/**
	 * Empty string means no publisher is known yet; the chat click does nothing while it stays
	 * empty.
	 */
	String userId = "";
	String userNick = "";
	String userAvatar = "";

	LinearLayout downImageTitleLayout;
	TextView contAddText;

	String extraText = "";
	int count;

	ImageView castHandPic;
	ImageView castHandPoint1;
	ImageView castHandPoint2;
	ImageView castHandPoint3;
	TextView castHandName;
	TextView castHandName1;
	TextView castHandName2;
	TextView castHandName3;

	/** 加入的艺人 */
	ArrayList<HomeListBean.User> users = new ArrayList<HomeListBean.User>();
	/** 相关需求list */
	ArrayList<NoticeDetlBean.ShouldPlayItem> invites = new ArrayList<NoticeDetlBean.ShouldPlayItem>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.notice_details_activity);
		// The login check runs before any view is bound, so finish plus return leaves the screen
		// without touching views or sending requests.
		if (!AppUtils.isLoggedIn(getApplicationContext())) {// 未登陆
			startActivity(new Intent(getApplicationContext(), LoginActivity.class));
			finish();
			return;
		}
		initTopBar();
		// A missing extra gives null here, and that null is what both the detail and join requests
		// send.
		noticeId = getIntent().getStringExtra("id");
		contMinText = (TextView) findViewById(R.id.notice_cont_min);
		contMaxText = (TextView) findViewById(R.id.notice_cont_max);
		ypSliaoText = (TextView) findViewById(R.id.notice_cont_yp_sliao);
		ypPhoneText = (TextView) findViewById(R.id.notice_cont_yp_phone);
		ypLayout = (LinearLayout) findViewById(R.id.notice_cont_yp);
		joinNoText = (TextView) findViewById(R.id.activity_hand_jion_no);
		downPirText = (TextView) findViewById(R.id.notice_down_pir);
		downNumText = (TextView) findViewById(R.id.notice_down_nub);

		contTitleText = (TextView) findViewById(R.id.notice_cont_title);
		detailAddText = (TextView) findViewById(R.id.notice_det_add);
		showTimeText = (TextView) findViewById(R.id.notice_cont_showtime);
		downImage = (ImageView) findViewById(R.id.notice_down_image);
		downImage.setOnClickListener(this);
		downImageTitleLayout = (LinearLayout) findViewById(R.id.notice_down_image_title);
		foundIcon = (ImageView) findViewById(R.id.found_icon);
		foundIcon.setOnClickListener(this);
		vipBadge = (ImageView) findViewById(R.id.vip_hs_ns);
		contNameText = (TextView) findViewById(R.id.notice_cont_name);

		castRzLayout = (LinearLayout) findViewById(R.id.cast_item_rz);
		castRzImage1 = (ImageView) findViewById(R.id.cast_item_rz_1);
		castRzImage2 = (ImageView) findViewById(R.id.cast_item_rz_2);
		contJliText = (TextView) findViewById(R.id.notice_cont_jli);

		detailRequest = new NoticeDetailRequest(getApplicationContext());
		// The listener is attached before loadNoticeDetail so that the response reaches
		// NoticeDetailsLoadCallback.
		detailRequest.setListener(new NoticeDetailsLoadCallback(this));

		detailRequest.loadNoticeDetail(noticeId);
		applyRequest = new RaceLoader(getApplicationContext());
		applyRequest.setListener(new NoticeApplyCallback(this));
		contNameText = (TextView) findViewById(R.id.notice_cont_name);
		contAddText = (TextView) findViewById(R.id.notice_cont_add);
		ypSliaoText.setOnClickListener(this);
		ypPhoneText.setOnClickListener(this);
		yrActivityLayout = (LinearLayout) findViewById(R.id.yr_activity);
		xqActivityLayout = (LinearLayout) findViewById(R.id.xq_activity);
		activityMoreText = (TextView) findViewById(R.id.notice_activity_more);
		activityMoreText.setOnClickListener(this);

		handJoinTitleLayout = (LinearLayout) findViewById(R.id.activity_hand_jion_title);

		orderTitleGz = (TextView) findViewById(R.id.my_order_gz_title);
		orderTitleGz.setOnClickListener(this);
		orderTitleGzLine = findViewById(R.id.my_order_gz_title_line);
		orderTitleXx = (TextView) findViewById(R.id.my_order_xx_title);
		orderTitleXx.setOnClickListener(this);
		orderTitleXxLine = findViewById(R.id.my_order_xx_title_line);

		/** 被邀请人头像与介绍 */
		castHandPic = (ImageView) findViewById(R.id.cast_item_hand_pic);
		castHandPoint1 = (ImageView) findViewById(R.id.cast_item_hand_point_1);
		castHandPoint2 = (ImageView) findViewById(R.id.cast_item_hand_point_2);
		castHandPoint3 = (ImageView) findViewById(R.id.cast_item_hand_point_3);
		castHandName = (TextView) findViewById(R.id.cast_item_hand_name);
		castHandName1 = (TextView) findViewById(R.id.cast_item_hand_name_1);
		castHandName2 = (TextView) findViewById(R.id.cast_item_hand_name_2);
		castHandName3 = (TextView) findViewById(R.id.cast_item_hand_name_3);
	}

	/** 重新填充底部数据 */
	final void showJoinedUsers() {
		// Caps the rows at three and stops early for shorter lists, so two users give two rows.
		// Rows are appended to yrActivityLayout without removing existing ones, so each call adds
		// to what is already there.
		for (int i = 0; i < 3; i++) {
			if (i >= users.size()) {
				break;
			}
			View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.my_notice_list, null, false);
			RoundedImageView castHanPic = (RoundedImageView) view.findViewById(R.id.my_notice_image);
			TextView castHandName = (TextView) view.findViewById(R.id.my_notice_name);
			TextView castName = (TextView) view.findViewById(R.id.my_notice_cont);
			ImageView addYZ = (ImageView) view.findViewById(R.id.my_notice_yz);
			ImageView addZY = (ImageView) view.findViewById(R.id.my_notice_zy);
			ImageView addYY = (ImageView) view.findViewById(R.id.my_notice_yy);
			imageLoader.displayImage(users.get(i).getHeadIcon(), castHanPic, imageLoaderConfig);
			castHandName.setText(users.get(i).getNickName());
			castName.setText(users.get(i).getStylesString());

			// The index tag lets the shared listeners find which entry in users was clicked.
			addYY.setTag(i);
			castHanPic.setTag(i);
			addYY.setOnClickListener(new NoticeJoinUserClickListener(this));
			/** 认证信息判断 */
			if (users.get(i).getIsAuth() == 2) {
				addYZ.setBackgroundResource(R.drawable.mivazo_cast_firm);
				addZY.setVisibility(View.GONE);
			} else if (users.get(i).getIsAuth() == 8) {
				addYZ.setBackgroundResource(R.drawable.mivazo_cast_own);
				addZY.setVisibility(View.GONE);
			} else if (users.get(i).getIsAuth() == 1) {
				addYZ.setVisibility(View.VISIBLE);
				addZY.setVisibility(View.VISIBLE);
			} else if (users.get(i).getIsAuth() == 4) {
				addYZ.setVisibility(View.VISIBLE);
				addZY.setVisibility(View.GONE);
			}
			castHanPic.setOnClickListener(new NoticeUserClickListener(this));
			yrActivityLayout.addView(view);
		}

		// The footer text is set from the list size: three or more gives the "more" wording, one
		// or two gives the "no more" wording, and an empty list leaves the text unchanged.
		if (users.size() >= 3) {
			activityMoreText.setText("查看更多艺人");
		} else if (users.size() > 0) {
			activityMoreText.setText("暂无更多艺人");
		}

	}

	/** 重新填充底部数据 */
	final void populateInviteViews() {
		for (int i = 0; i < 3; i++) {
			if (i >= invites.size()) {
				break;
			}
			View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.notice_del_invite_itme, null, false);
			RoundedImageView castHanPic = (RoundedImageView) view.findViewById(R.id.my_notice_image);
			TextView castHandName = (TextView) view.findViewById(R.id.my_notice_name);
			TextView castName = (TextView) view.findViewById(R.id.cast_item_cont);
			TextView castTypeName = (TextView) view.findViewById(R.id.cast_item_type);
			TextView castMoneyName = (TextView) view.findViewById(R.id.cast_item_pir);
			TextView castSameName = (TextView) view.findViewById(R.id.cast_item_hand_name);
			View castHandLine = view.findViewById(R.id.cast_item_hand_line);
			imageLoader.displayImage(invites.get(i).getUser().getHeadIcon(), castHanPic, imageLoaderConfig);
			castHandName.setText(invites.get(i).getUser().getNickName());
			castName.setText(invites.get(i).getRequire());
			castTypeName.setText(invites.get(i).getNoticeTypeName());
			castMoneyName.setText(invites.get(i).getPriceStr());
			// The remaining-days line is shown only when date2End is non-empty and periodStatus is
			// 1; every other case hides it.
			if (null != invites.get(i).getDate2End() && !invites.get(i).getDate2End().equals("")) {// 剩余时间
				if (invites.get(i).getPeriodStatus() == 1) {
					castSameName.setVisibility(View.VISIBLE);
					String aa = "离结束还有" + invites.get(i).getDate2End() + "天";
					int bb = invites.get(i).getDate2End().length();
					SpannableStringBuilder style = new SpannableStringBuilder(aa);
					// The prefix "离结束还有" is five characters, so the span starts at index 5 and
					// covers only the digits. For date2End "12" the text is "离结束还有12天" and
					// characters 5 to 7 are coloured.
					style.setSpan(new ForegroundColorSpan(Color.parseColor("#f21e4b")), 5, bb + 5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
					castSameName.setText(EmojiUtil.toSpannable(getApplicationContext(), style), TextView.BufferType.SPANNABLE);
				} else {
					castSameName.setVisibility(View.GONE);
				}

			} else {
				castSameName.setVisibility(View.GONE);
			}
			// The invite id is stored as the tag so NoticeLinkClickListener can read which notice
			// row was tapped.
			view.setTag(invites.get(i).getId());
			view.setOnClickListener(new NoticeLinkClickListener(this));
			xqActivityLayout.addView(view);
		}
	}

	/** 标题栏初始化 */
	private void initTopBar() {
		topBar = (MyNormalTopBar) findViewById(R.id.star_raise_list_toolbar);
		topBar.setMyNormalTopBarBac(R.drawable.break_nf);
		topBar.setTitle("需求详情");
		topBar.setTitleL("急需艺人");
		// 标题栏返回事件
		topBar.setOnBackListener(new NoticeBackClickListener(this));
	}

	@Override
	public void onClick(View v) {
		Map<String, String> params;
		switch (v.getId()) {
		// 显示加入的艺人
		case R.id.my_order_gz_title:
			orderTitleGz.setTextColor(Color.parseColor("#f21e4b"));
			orderTitleGzLine.setVisibility(View.VISIBLE);
			orderTitleXx.setTextColor(Color.parseColor("#999999"));
			orderTitleXxLine.setVisibility(View.GONE);
			// The joined-users title appears only when there is at least one user, but the list
			// layout itself is always shown on this tab.
			if (users.size() > 0) {
				handJoinTitleLayout.setVisibility(View.VISIBLE);
			}
			yrActivityLayout.setVisibility(View.VISIBLE);
			xqActivityLayout.setVisibility(View.GONE);

			// Unlike showJoinedUsers, this branch also sets the "no more" wording when the list is
			// empty.
			if (users.size() >= 3) {
				activityMoreText.setText("查看更多艺人");
			} else {
				activityMoreText.setText("暂无更多艺人");
			}
			break;
		// 显示其他需求
		case R.id.my_order_xx_title:
			orderTitleGz.setTextColor(Color.parseColor("#999999"));
			orderTitleGzLine.setVisibility(View.GONE);
			orderTitleXx.setTextColor(Color.parseColor("#f21e4b"));
			orderTitleXxLine.setVisibility(View.VISIBLE);

			handJoinTitleLayout.setVisibility(View.GONE);
			yrActivityLayout.setVisibility(View.GONE);
			xqActivityLayout.setVisibility(View.VISIBLE);

			if (invites.size() >= 3) {
				activityMoreText.setText("查看更多需求");
			} else {
				activityMoreText.setText("暂无更多相关需求");
			}
			break;
		case R.id.found_icon:// 跳转个人主页
			// A fresh loader is made per click; the profile response goes to
			// NoticeUserInfoCallback, and the request uses the stored token and the publisher's
			// userId.
			RaceLoader userInfoRequest = new RaceLoader(getApplicationContext());
			userInfoRequest.setListener(new NoticeUserInfoCallback(this));
			params = new HashMap<String, String>();
			params.put("token", PrefsHelper.getString(getApplicationContext(), "TOKEN"));
			params.put("userId", userId);
			userInfoRequest.requestUrlWithParams(ApiUrls.getUserUrl, params);
			break;
		case R.id.notice_down_image:// 需求箭头
			// The view expands only from the exact state of short text visible and full text gone.
			// Any other combination falls back to the collapsed state with the down rotation.
			if (contMinText.getVisibility() == View.VISIBLE && contMaxText.getVisibility() == View.GONE) {
				contMinText.setVisibility(View.GONE);
				contMaxText.setVisibility(View.VISIBLE);
				v.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.xuanzhuan_anim_up));
			} else {
				contMinText.setVisibility(View.VISIBLE);
				contMaxText.setVisibility(View.GONE);
				v.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.xuanzhuan_anim_down));
			}
			break;
		case R.id.notice_cont_yp_sliao:
			// 登陆判断
			if (AppUtils.isLoggedIn(getApplicationContext())) {
				params = new HashMap<String, String>();
				params.put("token", PrefsHelper.getString(getApplicationContext(), "TOKEN"));
				params.put("id", noticeId);
				applyRequest.requestUrlWithParams(ApiUrls.noticeJoinUrl, params);
				// Disabling the click after sending stops this screen from issuing repeat join
				// requests for the same notice.
				ypSliaoText.setClickable(false);
			} else {
				startActivity(new Intent(getApplicationContext(), LoginActivity.class));
			}
			break;
		case R.id.notice_cont_yp_phone:// 与发布者聊天
			if (AppUtils.isLoggedIn(getApplicationContext())) {
				if (!userId.equals("")) {
					Intent intent = new Intent(getApplicationContext(), ChatActivity.class);
					intent.putExtra("userId", userId);
					// When getCstag() is 1 the chat goes to csUser.getCsUserId(), overwriting the
					// userId extra set just above. The publisher's own id then travels as
					// userTypeId, with userType 1.
					if (csUser.getCstag() == 1) {
						intent.putExtra("userId", csUser.getCsUserId());
						intent.putExtra("userType", 1);
						intent.putExtra("userTypeId", userId);
					} else {
						intent.putExtra("userId", userId);
					}
					intent.putExtra("userNick", userNick);
					intent.putExtra("userAvatar", userAvatar);
					intent.putExtra("chatType", 1);
					startActivity(intent);
				}
			} else {
				startActivity(new Intent(getApplicationContext(), LoginActivity.class));
			}
			break;
		case R.id.notice_activity_more:// 查看更多
			// The visible tab decides the target screen, and each one opens only when its list
			// holds at least three entries.
			if (yrActivityLayout.getVisibility() == View.VISIBLE && xqActivityLayout.getVisibility() == View.GONE) {
				if (users.size() >= 3) {
					Intent inte = new Intent(getApplicationContext(), NoticeDetInvite.class);
					inte.putExtra("id", noticeId);
					startActivity(inte);
				}
			} else if (yrActivityLayout.getVisibility() == View.GONE && xqActivityLayout.getVisibility() == View.VISIBLE) {
				if (invites.size() >= 3) {
					Intent inte = new Intent(getApplicationContext(), MyNoticeDetailsActivity.class);
					// This screen receives the publisher's userId under "id", not the notice id.
					inte.putExtra("id", userId);
					startActivity(inte);
				}
			}
			break;

		}
	}
}
