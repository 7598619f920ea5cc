/*
 * Shows one user's profile page, chosen by the "id" intent extra, and works out whether the viewer
 * is the owner by comparing that id with the stored "USERID" preference. onCreate binds the views
 * and wires listeners. It then starts three loads: the gift list, the profile through
 * HotHeadLoader, and the appraisal list. The callback objects registered there fill fields such as
 * user, coinNum and videoUrl, and call back into helpers like showPicDirs, addInviteFields,
 * addTopicItem and showSingleButtonDialog to build the page sections. picUrls and allPics are
 * shared between the album tabs and PicPagerAdapter. onClick sends each tap, by view id, to
 * another screen, and many of those taps first require a login. Handlers that read user assume a
 * profile load has already set it.
 */
package com.mivazo.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.mivazo.R;
import com.mivazo.adapters.HotScreenOneAdapter;
import com.mivazo.adapters.HotScreenTwoAdapter;
import com.mivazo.app.MyApplication;
import com.mivazo.bean.AllPicListBean;
import com.mivazo.bean.AppRaiseListBean;
import com.mivazo.bean.GiftItmeBean;
import com.mivazo.bean.HomeListBean;
import com.mivazo.bean.HotHeadData;
import com.mivazo.bean.InviteFieldListBean;
import com.mivazo.bean.TopicListBean;
import com.mivazo.config2.ApiUrls;
import com.mivazo.customviews.MyCustomPtrHeader;
import com.mivazo.customviews.MyHeadViewPager;
import com.mivazo.customviews.MyNormalTopBar;
import com.mivazo.customviews.MyScrollView;
import com.mivazo.customviews.SharePopupWindow;
import com.mivazo.ease.utils.EmojiUtil;
import com.mivazo.networks.request.AppRaiseListRequest;
import com.mivazo.networks.request.HotHeadLoader;
import com.mivazo.networks.request.MyRaceReportRequest;
import com.mivazo.networks.request.PraiseRequest;
import com.mivazo.networks.request.RaceLoader;
import com.mivazo.networks.request.AttentionUserRequest;
import com.mivazo.popwind.RoundedImageView;
import com.mivazo.util.AppUtils;
import com.mivazo.util.ConfirmDialogs;
import com.mivazo.util.PrefsHelper;
import com.mivazo.util.ToastUtils;
import com.mivazo.widget.MyGridView;
import com.mivazo.widget.MyVideoView;
import com.mivazo.widget.RightPtrFrame;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * Profile screen that builds its sections from asynchronous request callbacks and dispatches every
 * tap in the layout through the single onClick switch.
 */
@SuppressWarnings("deprecation")
public class HotHeadActivity extends BaseShareActivity implements View.OnClickListener {

	/**
	 * Request code for the gift menu. onActivityResult reloads the gift list only when the result
	 * carries this code together with RESULT_OK.
	 */
	private static final int GIFT_REQUEST_CODE = 10020;

	private MyNormalTopBar topBar;
	/**
	 * Kept in a field so the dialog's own button listener can dismiss it after starting the next
	 * screen.
	 */
	AlertDialog singleDialog;
	AlertDialog headDialog;

	ImageView likeImage;// 点赞
	ImageView headImage;// 头像
	ImageView breakImage;

	ImageView vipImage;
	TextView nameText;
	TextView timeText;
	TextView stylesText;
	TextView invitedText;
	TextView defaultText;
	TextView serviceText;
	TextView majorText;
	ImageView gradeImage;

	private LinearLayout inviteLayout;
	private LinearLayout inviteYhLayout;
	private LinearLayout inviteButtonLayout;
	private LinearLayout giftLayout;
	LinearLayout typeLayout;
	LinearLayout ratingLayout;

	ImageView typeImage1;
	ImageView typeImage2;
	ImageView typeImage3;
	private ImageView editIntroButton;
	private ImageView resumeButtonView;
	private ImageView fieldButton;
	private ImageView jbButton;
	RelativeLayout rootLayout;
	LinearLayout videoLayout;
	private LinearLayout videoMore;
	ImageView videoImage;
	ImageView videoBack;
	LinearLayout activityLayout;

	// 基本信息
	MyHeadViewPager headPager;
	LinearLayout jlLayout;
	TextView introText;
	TextView resumeText;
	TextView fieldText;
	TextView heightText;
	TextView weightText;
	TextView shoeText;
	TextView messagesText;
	TextView chestText;
	TextView waistText;
	TextView hipText;
	private TextView pjMore;
	private TextView activityMore;
	LinearLayout pjLayout;
	private LinearLayout moreLayout;
	private TextView allPicText;
	// 图片目录
	LinearLayout picDirLayout;

	/**
	 * Original-size image URLs of the album currently selected; PicPagerAdapter reads this list
	 * for both its count and its pages, so it is refilled before each new adapter is set.
	 */
	ArrayList<String> picUrls = new ArrayList<String>();
	/**
	 * Underline views of the album tabs; index i here matches index i in dirNames and in allPics.
	 */
	ArrayList<TextView> dirLines = new ArrayList<TextView>();
	ArrayList<TextView> dirNames = new ArrayList<TextView>();
	/**
	 * Album list whose order must match the tabs built by showPicDirs, because a tab tap looks up
	 * its images here by tab index; it is also sent as JSON to AllPicActivity.
	 */
	ArrayList<AllPicListBean.ShouldPlayItemInfo> allPics = new ArrayList<AllPicListBean.ShouldPlayItemInfo>();
	/**
	 * Gifts offered to the viewer; when this list is empty, the gift button shows a toast instead
	 * of opening the gift menu.
	 */
	ArrayList<GiftItmeBean.ShouldPlayItemInfo> giftList = new ArrayList<GiftItmeBean.ShouldPlayItemInfo>();

	/**
	 * Passed to SharePopupWindow when the share popup is first created.
	 */
	private View.OnClickListener dialogClickListener = new StoryPopupClickListener(this);

	// 分享动态
	SharePopupWindow sharePopup;
	private AttentionUserRequest followRequest;
	AppRaiseListRequest raiseRequest;
	MyRaceReportRequest reportRequest;
	private PraiseRequest likeRequest;
	private RaceLoader giftListRequest;
	HotHeadLoader userInfoRequest;
	private MyScrollView scrollView;
	RightPtrFrame ptrFrame;

	int pageIndex = 0;
	int loadCount = 0;
	boolean canSendMessage = true;
	/**
	 * Starts empty and is replaced in onCreate by the "id" extra; its comparison with the stored
	 * USERID decides which owner-only and visitor-only controls are shown.
	 */
	String userId = "";
	HomeListBean.User user;
	boolean loadingMore = false;
	String shareTitle = "";
	String shareContent = "";
	String shareImageUrl = "";
	String shareUrl = "";
	/**
	 * Viewer's coin balance, forwarded unchanged to the gift menu.
	 */
	long coinNum = 0L;
	int praiseStatus = 0;
	/**
	 * An empty value makes a visitor's tap on the video cover do nothing; the owner's tap opens
	 * the video editor even when it is empty.
	 */
	String videoUrl = "";
	String videoImageUrl = "";
	int giftCount = 0;
	/** vipForbid of the last profile load; 1 shows the VIP-only dialog (HotHeadDataCallback). */
	int picCount = 0;
	/** starGrade of the last profile load (HotHeadDataCallback). */
	int videoCount = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The order here matters: userId must be read before initTopBar and initInfoViews, since
		// both compare it with USERID. inviteButtonLayout must also be found before initTopBar,
		// because initTopBar sets its visibility.
		super.onCreate(savedInstanceState);

		setContentView(R.layout.hot_head_activity);
		rootLayout = (RelativeLayout) findViewById(R.id.hot_head);
		userId = getIntent().getStringExtra("id");
		inviteButtonLayout = (LinearLayout) findViewById(R.id.hot_head_invite_sl);
		inviteButtonLayout.setOnClickListener(this);

		initTopBar();
		// The prompt to complete the profile appears only when the MOBILE preference is empty and
		// USERFLAG is present and not "0"; the two callbacks handle the confirm and the cancel.
		if (PrefsHelper.getString(MyApplication.appContext, "MOBILE").toString().equals("")) {

			if (!PrefsHelper.getStringOrDefault(getApplicationContext(), "USERFLAG", "0").equals("0")) {
				ConfirmDialogs.showCancelableDialog(HotHeadActivity.this, "温馨提示", "系统检测到您还未完善资料，完善后享受影视街更多服务", "去完善", "取消", new GuideConfirmListener(HotHeadActivity.this), new HotHeadFinishCallback(HotHeadActivity.this));
			}
		}
		initInfoViews();
		initHeaderViews();
		initPullRefresh();
		giftListRequest = new RaceLoader(this.getApplicationContext());
		giftListRequest.setListener(new GiftRaceCallback(this));
		// Asked for once at creation, and again only after the gift menu returns RESULT_OK.
		giftListRequest.requestUrl(ApiUrls.giftListUrl);

		// 评价：主页加载后刷新，填入评价列表
		raiseRequest = new AppRaiseListRequest(this.getApplicationContext(), userId);
		// Appraisals are appended to pjLayout, capped at three rows by addAppRaises; on an error
		// the section is left as it is.
		raiseRequest.setListener(new AppRaiseListRequest.AppRaiseListener() {
			@Override
			public void onSuccess(AppRaiseListBean object, boolean clearData) {
				addAppRaises(object.getResult().getDatas());
			}

			@Override
			public void onError(int errorType, String message) {
			}
		});

		userInfoRequest = new HotHeadLoader(this.getApplicationContext());
		userInfoRequest.setListener(new HotHeadDataCallback(this));
		// The profile callback fills user and most of the page, so taps that read user depend on
		// this load having succeeded.
		userInfoRequest.loadByUserId(userId);

		messagesText = (TextView) findViewById(R.id.home_page_messages);
		messagesText.setOnClickListener(this);
		// 整个页面ScrolView
		scrollView = (MyScrollView) findViewById(R.id.play_detl_one_scrollview);
		// One listener for scroll movement and another for reaching the bottom of the page.
		scrollView.setOnScrollListener(new HotHeadScrollListener(this));
		// 滚动到底部设置监听
		scrollView.setScrollBottomListener(new HotHeadScrollEdgeListener(this));
		picDirLayout = (LinearLayout) findViewById(R.id.hot_head_picdir);

		headPager = (MyHeadViewPager) findViewById(R.id.hot_head_pic);
		// The pager gets a custom scroll listener as well as a page-change listener; the
		// page-change callbacks are all empty.
		headPager.setOnScrollListener(new HotHeadPageListener(this));

		headPager.setOnPageChangeListener(new PageChangeListener());

		followRequest = new AttentionUserRequest(this.getApplicationContext());
		// Its listener is the one expected to reset canSendMessage after a follow request
		// completes.
		followRequest.setListener(new HotHeadFollowCallback(this));
		initLikeRequest();
		// 全部相册
		reportRequest = new MyRaceReportRequest(this.getApplicationContext());
		reportRequest.setListener(new HotHeadRaceCallback(this));
		allPicText = (TextView) findViewById(R.id.hot_head_all_pic);
		allPicText.setOnClickListener(this);

		inviteLayout = (LinearLayout) findViewById(R.id.hot_head_invite);
		inviteYhLayout = (LinearLayout) findViewById(R.id.hot_head_invite_yh);
		inviteYhLayout.setOnClickListener(this);
		giftLayout = (LinearLayout) findViewById(R.id.hot_head_invite_lw);
		giftLayout.setOnClickListener(this);

		// The invite/gift row is hidden on the viewer's own profile.
		if (PrefsHelper.getString(getApplicationContext(), "USERID").equals(userId)) {
			inviteLayout.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A successful gift send refreshes the gift list; any other result leaves it unchanged.
		if (requestCode == GIFT_REQUEST_CODE && resultCode == RESULT_OK) {
			giftListRequest.requestUrl(ApiUrls.giftListUrl);
		}
	}

	/**
	 * Every callback is empty, so page changes have no effect on the screen.
	 */
	private class PageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageSelected(int position) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}
	}

	/**
	 * Builds one full-width ImageView per entry in picUrls; because getCount reads picUrls
	 * directly, the list must not change while this adapter is attached.
	 */
	class PicPagerAdapter extends PagerAdapter {
		/** This screen, for ImageThumbClickListener. */
		final HotHeadActivity activity = HotHeadActivity.this;

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView((View) object);
		}

		@Override
		public void finishUpdate(View container) {
		}

		@Override
		public int getCount() {
			return picUrls.size();
		}

		@Override
		public Object instantiateItem(View container, final int position) {
			ImageView imageView = new ImageView(getApplicationContext());
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageLoader.displayImage(picUrls.get(position), imageView, appCache);
			((ViewPager) container).addView(imageView);
			imageView.setOnClickListener(new ImageThumbClickListener(this, position));
			return imageView;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public void startUpdate(View container) {
		}

		@Override
		public int getItemPosition(Object object) {
			return super.getItemPosition(object);
		}

		@Override
		public Parcelable saveState() {
			return null;
		}

	}

	/**
	 * Needs user to be set; an empty head icon falls back to a bundled drawable URI for the image
	 * loader.
	 */
	private void showHeadDialog() {

		AlertDialog.Builder deBuilder = new AlertDialog.Builder(this);
		View inflate = View.inflate(this, R.layout.hothead_sl_itme, null);
		RoundedImageView headView = (RoundedImageView) inflate.findViewById(R.id.dialog_btn_head);
		imageLoader.displayImage(user.getHeadIcon().isEmpty() ? "drawable://2130838019" : user.getHeadIcon(), headView, appCache);
		TextView textView = ((TextView) inflate.findViewById(R.id.dialog_btn_name));
		textView.setText(user.getNickName());
		// Opens a one-to-one chat (chatType 1) with this profile's user, passing avatar and
		// nickname, and then dismisses the dialog.
		inflate.findViewById(R.id.dialog_btn_del).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent chatIntent = new Intent(getApplicationContext(), ChatActivity.class);
				chatIntent.putExtra("userId", user.getUserId());
				chatIntent.putExtra("userAvatar", user.getHeadIcon());
				chatIntent.putExtra("userNick", "" + user.getNickName());
				chatIntent.putExtra("chatType", 1);
				startActivity(chatIntent);
				if (headDialog != null) {
					headDialog.dismiss();
				}
			}
		});
		inflate.findViewById(R.id.dialog_btn_cancel).setOnClickListener(new DismissPopupClickListener(this));
		deBuilder.setView(inflate);
		deBuilder.setCancelable(true);
		headDialog = deBuilder.create();
		headDialog.show();
	}

	/**
	 * Single-button notice whose button opens AboutAgencyActivity with type 15.
	 */
	void showSingleButtonDialog(String content) {
		AlertDialog.Builder deBuilder = new AlertDialog.Builder(this);
		View inflate = View.inflate(this, R.layout.alerdialog_single_button, null);
		((TextView) inflate.findViewById(R.id.dialog_content)).setText(content);

		TextView dialogBtnEnter = (TextView) inflate.findViewById(R.id.dialog_btn_enter);
		dialogBtnEnter.setText("去了解");

		dialogBtnEnter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent agencyIntent = new Intent(getApplicationContext(), AboutAgencyActivity.class);
				agencyIntent.putExtra("type", 15);
				startActivity(agencyIntent);
				if (singleDialog != null) {
					singleDialog.dismiss();
				}
			}
		});
		deBuilder.setView(inflate);
		deBuilder.setCancelable(true);
		singleDialog = deBuilder.create();
		// The dismiss listener runs on every dismissal, whether from the button, the back key or a
		// tap outside, because setCancelable(true) allows all three.
		singleDialog.setOnDismissListener(new DismissFinishListener(this));

		singleDialog.show();
	}

	/**
	 * Adds one tab per album to picDirLayout and preselects the first. Only the two tab lists are
	 * cleared here, not the layout. An empty imgs list throws at the get(0) below.
	 */
	void showPicDirs(List<AllPicListBean.ShouldPlayItemInfo> imgs) {
		dirLines.clear();
		dirNames.clear();
		int count = imgs.size();
		for (int i = 0; i < count; i++) {
			// 根据xml文件生成view
			View convertView = getLayoutInflater().inflate(R.layout.hot_head_picdir, null);
			// 通过view获取里面的控件
			TextView namesView = (TextView) convertView.findViewById(R.id.hot_head_picdir_name);
			namesView.setText(imgs.get(i).getName());
			TextView linesView = (TextView) convertView.findViewById(R.id.hot_head_picdir_name_line);
			namesView.setTag(linesView);
			namesView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The tapped tab is found by identity in dirNames, and its index picks the
					// album from allPics. For example, tapping the third tab sets x = 2: that tab
					// turns blue with its underline shown, the others turn grey with their
					// underlines hidden, and picUrls is refilled from allPics.get(2).
					for (int x = 0; x < dirNames.size(); x++) {
						if (v == dirNames.get(x)) {
							dirNames.get(x).setTextColor(Color.parseColor("#149bf0"));
							dirLines.get(x).setVisibility(View.VISIBLE);
							headPager.setVisibility(View.VISIBLE);
							picUrls.clear();
							for (int y = 0; y < allPics.get(x).getImgs().size(); y++) {
								picUrls.add(allPics.get(x).getImgs().get(y).getOriginalImg());
							}
							// A new adapter is set instead of notifying the old one, so the pager
							// rebuilds every page from the refilled picUrls.
							headPager.setAdapter(new PicPagerAdapter());
						} else {
							dirNames.get(x).setTextColor(Color.parseColor("#2e3238"));
							dirLines.get(x).setVisibility(View.INVISIBLE);
						}
					}
				}

			});
			dirLines.add(linesView);
			dirNames.add(namesView);

			picDirLayout.addView(convertView);
		}
		// By default the first album is shown, read from imgs rather than allPics.
		dirNames.get(0).setTextColor(Color.parseColor("#149bf0"));
		dirLines.get(0).setVisibility(View.VISIBLE);
		picUrls.clear();
		for (int i = 0; i < imgs.get(0).getImgs().size(); i++) {
			picUrls.add(imgs.get(0).getImgs().get(i).getOriginalImg());
		}
		headPager.setAdapter(new PicPagerAdapter());
	}

	private void initPullRefresh() {
		ptrFrame = (RightPtrFrame) findViewById(R.id.booklist_ptr_frame);
		MyCustomPtrHeader priceHeader = new MyCustomPtrHeader(getApplicationContext());
		// The header stays at least 1000 ms while loading and takes 1500 ms to close; the custom
		// header is registered both as the header view and as a UI handler, so it receives the
		// pull progress.
		ptrFrame.setLoadingMinTime(1000);
		ptrFrame.setDurationToCloseHeader(1500);
		ptrFrame.setHeaderView(priceHeader);
		ptrFrame.addPtrUIHandler(priceHeader);
		ptrFrame.setPtrHandler(new HotHeadRefreshHandler(this));
	}

	// 切换按钮
	private void initHeaderViews() {
		// Both the head image and the break image open the other-user page through onClick.
		headImage = (ImageView) findViewById(R.id.mine_head_image);
		headImage.setOnClickListener(this);
		breakImage = (ImageView) findViewById(R.id.mine_head_image_break);
		breakImage.setOnClickListener(this);
		vipImage = (ImageView) findViewById(R.id.mine_head_image_v);
		nameText = (TextView) findViewById(R.id.other_head_name);
		timeText = (TextView) findViewById(R.id.other_head_time);
		stylesText = (TextView) findViewById(R.id.hot_head_styles);
		invitedText = (TextView) findViewById(R.id.hot_head_invited);
		defaultText = (TextView) findViewById(R.id.hot_head_default);
		serviceText = (TextView) findViewById(R.id.hot_head_service);
		majorText = (TextView) findViewById(R.id.hot_head_major);
		gradeImage = (ImageView) findViewById(R.id.other_head_grade);
		typeLayout = (LinearLayout) findViewById(R.id.home_page_type);
		typeImage1 = (ImageView) findViewById(R.id.home_page_type_1);
		typeImage2 = (ImageView) findViewById(R.id.home_page_type_2);
		typeImage3 = (ImageView) findViewById(R.id.home_page_type_3);
	}

	/**
	 * Finds the info-section views and, at the end, switches the owner and visitor controls by
	 * comparing USERID with userId.
	 */
	private void initInfoViews() {
		activityLayout = (LinearLayout) findViewById(R.id.hot_activity);
		activityMore = (TextView) findViewById(R.id.hot_activity_more);
		activityMore.setOnClickListener(this);
		// 评价相关
		pjLayout = (LinearLayout) findViewById(R.id.hot_pj);
		pjMore = (TextView) findViewById(R.id.hot_pj_more);
		pjMore.setOnClickListener(this);
		// 基本信息
		jlLayout = (LinearLayout) findViewById(R.id.hot_jl);
		jbButton = (ImageView) findViewById(R.id.hot_yr_jb_btn);
		jbButton.setOnClickListener(this);
		heightText = (TextView) findViewById(R.id.hot_yr_jb_hight);
		weightText = (TextView) findViewById(R.id.hot_yr_jb_weight);
		shoeText = (TextView) findViewById(R.id.hot_yr_jb_shoe);
		chestText = (TextView) findViewById(R.id.hot_yr_jb_chest);
		waistText = (TextView) findViewById(R.id.hot_yr_jb_waist);
		hipText = (TextView) findViewById(R.id.hot_yr_jb_hip);
		// 个人简介
		editIntroButton = (ImageView) findViewById(R.id.hot_xg_grjl_btn);
		introText = (TextView) findViewById(R.id.hot_xg_grjl_edit);
		editIntroButton.setOnClickListener(this);

		fieldButton = (ImageView) findViewById(R.id.hot_yr_gzfw_btn);
		fieldText = (TextView) findViewById(R.id.hot_yr_gzfw);
		fieldButton.setOnClickListener(this);

		moreLayout = (LinearLayout) findViewById(R.id.hot_gz_more);
		moreLayout.setOnClickListener(this);

		videoLayout = (LinearLayout) findViewById(R.id.hot_head_video);
		videoMore = (LinearLayout) findViewById(R.id.hot_head_video_more);
		videoMore.setOnClickListener(this);
		videoImage = (ImageView) findViewById(R.id.hot_head_video_image);
		videoImage.setOnClickListener(this);
		videoBack = (ImageView) findViewById(R.id.hot_head_video_back);
		videoBack.setOnClickListener(this);
		resumeButtonView = (ImageView) findViewById(R.id.hot_yr_gzjl_btn);
		resumeText = (TextView) findViewById(R.id.hot_yr_gzjl);
		resumeButtonView.setOnClickListener(this);

		likeImage = (ImageView) findViewById(R.id.home_page_dz_image);
		likeImage.setOnClickListener(this);

		ratingLayout = (LinearLayout) findViewById(R.id.add_ratingbar_1);
		ratingLayout.setOnClickListener(this);

		// Visitors lose every edit button and get the "more" entry; the owner loses the like
		// button and the "more" entry.
		if (!PrefsHelper.getString(getApplicationContext(), "USERID").equals(userId)) {
			jbButton.setVisibility(View.GONE);
			editIntroButton.setVisibility(View.GONE);
			fieldButton.setVisibility(View.GONE);
			resumeButtonView.setVisibility(View.GONE);
			moreLayout.setVisibility(View.VISIBLE);
		} else {
			likeImage.setVisibility(View.GONE);
			moreLayout.setVisibility(View.GONE);
		}

	}

	/**
	 * Appends at most three service rows to jlLayout and returns early when fewer exist. For 5
	 * items, rows 0 to 2 are added and row 2 hides its divider; for 2 items, rows 0 and 1 are
	 * added and row 1 hides its divider.
	 */
	void addInviteFields(List<InviteFieldListBean.ShouldPlayItemInfo> inviteData) {
		for (int i = 0; i < 3; i++) {
			if (i >= inviteData.size()) {
				return;
			}
			View itemView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.invitefield_activity_list, null, false);
			TextView timeText = (TextView) itemView.findViewById(R.id.jobresume_activity_list_time);
			timeText.setText(inviteData.get(i).getName());
			TextView pirText = (TextView) itemView.findViewById(R.id.jobresume_activity_list_pir);
			// The price line is the price, then the currency word, a slash and the unit name.
			pirText.setText(inviteData.get(i).getPrice() + "元/" + inviteData.get(i).getUnitName());

			LinearLayout new_li = (LinearLayout) itemView.findViewById(R.id.sou_hot_new_li);
			MyGridView gridView1 = (MyGridView) itemView.findViewById(R.id.alerts_about_cont);
			LinearLayout new_scane = (LinearLayout) itemView.findViewById(R.id.about_scane);
			MyGridView gridView2 = (MyGridView) itemView.findViewById(R.id.alerts_about_scane);

			// The period grid shows only when the list is non-null and non-empty; otherwise its
			// whole block is hidden.
			if (inviteData.get(i).getPeriod() == null || inviteData.get(i).getPeriod().size() == 0) {
				new_li.setVisibility(View.GONE);
			} else {
				new_li.setVisibility(View.VISIBLE);
				gridView1.setAdapter(new HotScreenOneAdapter(getApplicationContext(), inviteData.get(i).getPeriod()));
			}
			// The child-type grid follows the same null-or-empty rule with its own block.
			if (inviteData.get(i).getChildTypes() == null || inviteData.get(i).getChildTypes().size() == 0) {
				new_scane.setVisibility(View.GONE);
			} else {
				new_scane.setVisibility(View.VISIBLE);
				gridView2.setAdapter(new HotScreenTwoAdapter(getApplicationContext(), inviteData.get(i).getChildTypes()));
			}

			TextView contText = (TextView) itemView.findViewById(R.id.jobresume_activity_list_cont);
			contText.setText(inviteData.get(i).getIntroduction());
			LinearLayout cont_li = (LinearLayout) itemView.findViewById(R.id.jobresume_activity_list_title);
			// The introduction block is hidden when the text is null or empty.
			if (inviteData.get(i).getIntroduction() == null || inviteData.get(i).getIntroduction().equals("")) {
				cont_li.setVisibility(View.GONE);
			} else {
				cont_li.setVisibility(View.VISIBLE);
			}
			ImageView frameImage = (ImageView) itemView.findViewById(R.id.storyinfo_down_image);
			frameImage.setVisibility(View.GONE);

			// The divider is hidden under the last row actually added, which is either the last
			// item or the third row.
			if (i == (inviteData.size() - 1) || i == 2) {
				itemView.findViewById(R.id.down_line).setVisibility(View.GONE);
			} else {
				itemView.findViewById(R.id.down_line).setVisibility(View.VISIBLE);
			}
			jlLayout.addView(itemView);
		}
	}

	// 添加评价
	private void addAppRaises(List<AppRaiseListBean.ShouldPlayItemInfo> data) {

		for (int i = 0; i < 3; i++) {
			if (i >= data.size()) {
				return;
			}
			View itemView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.evaluation_list_item, null, false);
			ImageView foundIcon = (ImageView) itemView.findViewById(R.id.found_icon);
			ImageView Vip = (ImageView) itemView.findViewById(R.id.vip_hs_ns);
			TextView foundName = (TextView) itemView.findViewById(R.id.found_name);
			TextView foundTime = (TextView) itemView.findViewById(R.id.found_time);
			TextView foundCont = (TextView) itemView.findViewById(R.id.found_cont);

			if (data.get(i).getUser() != null) {
				imageLoader.displayImage(data.get(i).getUser().getHeadIcon(), foundIcon, appCache);
				// Badge rule: isAuth 0 hides it. Otherwise a nonzero vipTag selects vip_2, and
				// with vipTag 0, isAuth 2 selects vip_3 while any other value selects vip_1.
				if (data.get(i).getUser().getIsAuth() == 0) {
					Vip.setVisibility(View.GONE);
				} else {
					Vip.setVisibility(View.VISIBLE);
					if (data.get(i).getUser().getVipTag() == 0) {
						if (data.get(i).getUser().getIsAuth() == 2) {
							Vip.setBackgroundResource(R.drawable.cctv_show_vip_3);
						} else {
							Vip.setBackgroundResource(R.drawable.cctv_show_vip_1);
						}
					} else {
						Vip.setBackgroundResource(R.drawable.cctv_show_vip_2);
					}
				}
				foundName.setText(data.get(i).getUser().getNickName());
				// The time slot of this row shows the user's address.
				foundTime.setText(data.get(i).getUser().getAddress());
			}
			foundCont.setText(data.get(i).getContent());
			pjLayout.addView(itemView);
		}
	}

	/**
	 * 话题列表item
	 * 
	 * @param listBean
	 */
	void addTopicItem(final TopicListBean.TopicItemBean listBean) {
		// A null item adds nothing to the topic list.
		if (listBean == null || listBean.equals("")) {
			return;
		}
		View convertView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.found_item, null, false);
		convertView.findViewById(R.id.found_line).setVisibility(View.INVISIBLE);
		ImageView foundIcon = (ImageView) convertView.findViewById(R.id.found_icon);
		TextView foundName = (TextView) convertView.findViewById(R.id.found_name);
		TextView foundTime = (TextView) convertView.findViewById(R.id.found_time);
		TextView foundCon = (TextView) convertView.findViewById(R.id.found_con);
		GridView foundImags = (GridView) convertView.findViewById(R.id.found_imags);
		TextView foundReviewNumber = (TextView) convertView.findViewById(R.id.found_review_number);
		ImageView vipTag = (ImageView) convertView.findViewById(R.id.vip_hs_ns);
		TextView foundPraiseNumber = (TextView) convertView.findViewById(R.id.found_praise_number);
		TextView topicItemChannel = (TextView) convertView.findViewById(R.id.found_del);
		ImageView foundGrade = (ImageView) convertView.findViewById(R.id.found_grade);
		MyVideoView imagevoid = (MyVideoView) convertView.findViewById(R.id.image_void_cont);
		RelativeLayout hongbao = (RelativeLayout) convertView.findViewById(R.id.found_hongbao);

		foundIcon.setTag(listBean.getUser().getUserId());
		foundIcon.setOnClickListener(new OtherHeadClickListener(this));
		// The badge follows the same rule as appraisals, with the vipTag test first: isAuth 0
		// hides it, a nonzero vipTag selects vip_2, then isAuth 2 selects vip_3 and any other
		// value selects vip_1.
		if (listBean.getUser() != null && listBean.getUser().getIsAuth() == 0) {
			vipTag.setVisibility(View.GONE);
		} else {
			vipTag.setVisibility(View.VISIBLE);
			if (listBean.getUser().getVipTag() != 0) {
				vipTag.setBackgroundResource(R.drawable.cctv_show_vip_2);
			} else {
				if (listBean.getUser().getIsAuth() == 2) {
					vipTag.setBackgroundResource(R.drawable.cctv_show_vip_3);
				} else {
					vipTag.setBackgroundResource(R.drawable.cctv_show_vip_1);
				}
			}
		}
		if (TextUtils.isEmpty(listBean.getUser().getHeadIcon())) {
			foundIcon.setImageResource(R.drawable.head);
		} else {
			ImageLoader.getInstance().displayImage(listBean.getUser().getHeadIcon(), foundIcon, MyApplication.getBigImageOptions());
		}
		// The label shows a non-push channel first, then an activity, and is hidden if there is
		// neither. The id stored in the tag is read back when the label is clicked.
		if (listBean.getChannel() != null && !listBean.getChannel().equals("") && !listBean.getChannel().isPush()) {
			topicItemChannel.setTextColor(Color.parseColor("#ffffff"));
			topicItemChannel.setBackgroundResource(R.drawable.hr_bg_channel_ly);
			topicItemChannel.setText("#" + listBean.getChannel().getChannelName());
			topicItemChannel.setVisibility(View.VISIBLE);
			topicItemChannel.setTag(listBean.getChannel().getChannelId());
			topicItemChannel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent wordIntent = new Intent(getApplicationContext(), ChannelDetlActivity.class);
					wordIntent.putExtra("id", v.getTag().toString());
					startActivity(wordIntent);
				}
			});
		} else if (listBean.getActivity() != null && !listBean.getActivity().equals("")) {
			topicItemChannel.setTextColor(Color.parseColor("#ffffff"));
			topicItemChannel.setBackgroundResource(R.drawable.hr_bg_activity_ly);
			topicItemChannel.setText("#" + listBean.getActivity().getActivityName());
			topicItemChannel.setVisibility(View.VISIBLE);
			topicItemChannel.setTag(listBean.getActivity().getActivityId());
			topicItemChannel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent wordIntent = new Intent(getApplicationContext(), ActivityTopic.class);
					wordIntent.putExtra("activityId", v.getTag().toString());
					startActivity(wordIntent);
				}
			});
		} else {
			topicItemChannel.setVisibility(View.GONE);
		}
		// Grades 1 to 81 are mapped to a drawable by name, looked up at run time; grade 12, for
		// example, looks up "level_small_12". Grade 0 or above 81 leaves the background unchanged.
		if (listBean.getGrade() != 0 && listBean.getGrade() <= 81) {
			String levelName = "level_small_" + listBean.getGrade();
			foundGrade.setBackgroundResource(getResources().getIdentifier(levelName, "drawable", getApplicationContext().getPackageName()));
		}
		foundName.setText(listBean.getUser().getNickName());
		foundTime.setText(listBean.getShowTime());
		foundPraiseNumber.setText(listBean.getPraiseNum() + "");
		foundReviewNumber.setText(listBean.getReviewNum() + "");
		// 是否是频道推荐消息

		if (listBean.getChannel() != null && !listBean.getChannel().equals("") && listBean.getChannel().isPush()) {
			String channelName = "#" + listBean.getChannel().getChannelName();
			SpannableStringBuilder builder = new SpannableStringBuilder("给大家推荐个有料的频道" + channelName + ",快进去看看吧!");
			ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#91da4a"));
			builder.setSpan(foregroundColorSpan, "给大家推荐个有料的频道".length(), "给大家推荐个有料的频道".length() + channelName.length(), 34);
			foundCon.setText(builder);
		} else {
			String outline = listBean.getOutline();
			// With a web link the text becomes outline, a space, then the link label. The image
			// span replaces that single space, and the clickable span runs from it to the end. For
			// outline "hi" the text has 7 characters, the icon covers [2,3) and the click covers
			// [2,7).
			if (listBean.getHttpUrl() != null && !listBean.getHttpUrl().equals("")) {
				Drawable drawable = getApplicationContext().getResources().getDrawable(R.drawable.mivazo_web_bianq_70);
				drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
				ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
				SpannableString spannableString = new SpannableString(outline + " " + "网页链接");
				spannableString.setSpan(imageSpan, outline.length(), outline.length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
				ClickableSpan mClickableSpan = new ClickableSpan() {
					// 去掉链接下面的下划线
					@Override
					public void updateDrawState(TextPaint ds) {
						ds.setUnderlineText(false);
					}

					@Override
					public void onClick(View widget) {
						// The link opens the web page screen with type 5, together with the URL,
						// the topic id and its praise state.
						Intent intent = new Intent(getApplicationContext(), AboutMeActivity.class);
						intent.putExtra("type", 5);
						intent.putExtra("url", listBean.getHttpUrl());
						intent.putExtra("obj_id", listBean.getId());
						intent.putExtra("islike", listBean.getHasPraise());
						startActivity(intent);
					}
				};
				spannableString.setSpan(mClickableSpan, outline.length(), spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				// Emoji codes in the text are converted after the spans are set, and the result is
				// set as a spannable buffer.
				foundCon.setText(EmojiUtil.toSpannable(getApplicationContext(), spannableString), TextView.BufferType.SPANNABLE);
			} else {
				foundCon.setText(EmojiUtil.toSpannable(getApplicationContext(), outline), TextView.BufferType.SPANNABLE);
			}

		}
		// 有视频时显示视频封面，否则显示图片
		if (listBean.getVideos() != null && listBean.getVideos().size() > 0 && !listBean.getVideos().get(0).getImagePath().equals("")) {
			imagevoid.setVisibility(View.VISIBLE);
			foundImags.setVisibility(View.GONE);
			imagevoid.setdisplayImage(ImageLoader.getInstance(), MyApplication.getBigImageOptions(), listBean.getVideos().get(0).getImagePath());
			imagevoid.setTag(listBean.getVideos().get(0).getVideoPath());
			imagevoid.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getApplicationContext(), VideoMenuActivity.class);
					intent.putExtra("video_url", v.getTag().toString());
					startActivity(intent);
				}
			});
		} else {
			imagevoid.setVisibility(View.GONE);
			foundImags.setVisibility(View.VISIBLE);
			// With no image list the grid is still shown, but without an adapter.
			if (listBean.getImgs() != null) {
				foundImags.setAdapter(new ImageGridAdapter(listBean.getImgs(), listBean.getCouponId()));
			}

		}

		// Two tag slots are filled for DynamicClickListener: type 3 items store the type as a
		// string and the coupon id, and other items store the author id and the topic id.
		if (listBean.getType() == 3) {
			convertView.setTag(R.id.tag_second, listBean.getType() + "");
			convertView.setTag(R.id.tag_first, listBean.getCouponId());
		} else {
			convertView.setTag(R.id.tag_second, listBean.getUser().getUserId());
			convertView.setTag(R.id.tag_first, listBean.getId());
		}
		convertView.setOnClickListener(new DynamicClickListener(this));
		// The red-packet view is shown only when couponId is null or empty.
		if (listBean.getCouponId() != null && !listBean.getCouponId().equals("")) {
			hongbao.setVisibility(View.GONE);
		} else {
			hongbao.setVisibility(View.VISIBLE);
		}
		activityLayout.addView(convertView);
	}

	public void startShareTask() {
		// Dims the window to half opacity while the share popup is open. The popup is created once
		// and reused, and a dismiss listener is set again on each show.
		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.alpha = (float) 0.5;
		getWindow().setAttributes(params);
		if (sharePopup == null) {
			sharePopup = new SharePopupWindow(this, dialogClickListener);
		}
		sharePopup.showAtLocation(findViewById(R.id.story_info_mainlayout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		sharePopup.setOnDismissListener(new HotHeadPopupDismissListener(this));
	}

	/**
	 * Needs userId and inviteButtonLayout to be set first; the invite button is shown only to
	 * visitors.
	 */
	private void initTopBar() {
		topBar = (MyNormalTopBar) findViewById(R.id.star_raise_list_toolbar);
		topBar.setTitle("星主页");
		topBar.setOnBackListener(new HotHeadCloseClickListener(this));
		if (!PrefsHelper.getString(getApplicationContext(), "USERID").equals(userId)) {
			inviteButtonLayout.setVisibility(View.VISIBLE);
		} else {
			inviteButtonLayout.setVisibility(View.GONE);
		}
		topBar.setChannelAddListener(new RefreshClickListener(this));
	}

	@Override
	public void onClick(View v) {
		// Many cases send a logged-out viewer to LoginActivity instead of running the action.
		switch (v.getId()) {
		case R.id.mine_head_image_break:
		case R.id.mine_head_image:
		case R.id.hot_activity_more:
			Intent intent = new Intent(getApplicationContext(), OtherHeadActivity.class);
			intent.putExtra("id", userId);
			startActivity(intent);
			break;
		case R.id.hot_head_invite_sl:
			if (AppUtils.isLoggedIn(getApplicationContext())) {
				// Chat is refused when the "cstag" preference is "2" and the viewer's USERID
				// equals this user's cs user id; otherwise the chat dialog opens.
				if (PrefsHelper.getStringOrDefault(getApplicationContext(), "cstag", "0").equals("2") && PrefsHelper.getString(getApplicationContext(), "USERID").equals(user.getCsUserId())) {
					ToastUtils.show(getApplicationContext(), "该用户已经被你代理，不能聊天");
				} else {
					showHeadDialog();
				}
			} else {
				startActivity(new Intent(getApplicationContext(), LoginActivity.class));
			}
			break;
		case R.id.hot_head_invite_yh:
			if (AppUtils.isLoggedIn(getApplicationContext())) {
				Intent inviteIntent = new Intent(getApplicationContext(), AddInviteActivity.class);
				inviteIntent.putExtra("user_id", userId);
				inviteIntent.putExtra("user_name", user.getNickName());
				inviteIntent.putExtra("user_url", user.getHeadIcon());
				startActivity(inviteIntent);
			} else {
				startActivity(new Intent(getApplicationContext(), LoginActivity.class));
			}
			break;

		case R.id.hot_head_invite_lw:
			if (AppUtils.isLoggedIn(getApplicationContext())) {
				// The empty-gift check runs before the cs-user check, so with no gifts the viewer
				// only ever sees the empty-list toast.
				if (giftList.size() == 0) {
					ToastUtils.show(getApplicationContext(), "礼物列表为空");
					return;
				}
				if (PrefsHelper.getStringOrDefault(getApplicationContext(), "cstag", "0").equals("2") && PrefsHelper.getString(getApplicationContext(), "USERID").equals(user.getCsUserId())) {
					ToastUtils.show(getApplicationContext(), "该用户已经被你代理，不能发送礼物");
				} else {
					Intent giftIntent = new Intent(getApplicationContext(), GiftMenuActivity.class);
					// The gift list and the user are passed as fastjson strings, and coinNum as a
					// long; the result comes back through onActivityResult.
					giftIntent.putExtra("data", JSON.toJSONString(giftList));
					giftIntent.putExtra("userId", userId);
					giftIntent.putExtra("userData", JSON.toJSONString(user));
					giftIntent.putExtra("coinNum", coinNum);
					startActivityForResult(giftIntent, GIFT_REQUEST_CODE);
				}
			} else {
				startActivity(new Intent(getApplicationContext(), LoginActivity.class));
			}
			break;
		case R.id.home_page_messages:
			if (AppUtils.isLoggedIn(getApplicationContext())) {
				// canSendMessage blocks repeat requests until followRequest's listener runs and
				// resets it.
				if (canSendMessage) {
					canSendMessage = false;
					followRequest.followUser(userId, ApiUrls.requestCodeOne);
				}
			} else {
				startActivity(new Intent(getApplicationContext(), LoginActivity.class));
			}
			break;
		case R.id.home_page_dz_image:
			if (AppUtils.isLoggedIn(getApplicationContext())) {
				likeRequest.praiseStar(userId);
			} else {
				startActivity(new Intent(getApplicationContext(), LoginActivity.class));
			}
			break;
		case R.id.add_ratingbar_1:
			if (AppUtils.isLoggedIn(getApplicationContext())) {
				Intent agencyIntent = new Intent(getApplicationContext(), AboutAgencyActivity.class);
				agencyIntent.putExtra("type", 16);
				startActivity(agencyIntent);
			} else {
				startActivity(new Intent(getApplicationContext(), LoginActivity.class));
			}
			break;
		case R.id.hot_head_all_pic:
			// The toast appears only for a visitor whose album pager is hidden; the owner can open
			// the album screen even with no pictures.
			if (headPager.getVisibility() == View.GONE && !(PrefsHelper.getString(getApplicationContext(), "USERID").equals(userId))) {
				ToastUtils.show(getApplicationContext(), "暂无相册");
			} else {
				Intent intentpic = new Intent(getApplicationContext(), AllPicActivity.class);
				intentpic.putExtra("pic", JSON.toJSONString(allPics));
				intentpic.putExtra("user_id", userId);
				startActivity(intentpic);
			}
			break;
		case R.id.hot_yr_jb_btn:
			startActivity(new Intent(getApplicationContext(), MineActivity.class));
			break;
		case R.id.hot_head_video_more:
			Intent videoListView = new Intent(getApplicationContext(), VideoListviewActivity.class);
			videoListView.putExtra("user_id", userId);
			startActivity(videoListView);
			break;
		case R.id.hot_head_video_image:
		case R.id.hot_head_video_back:
			// The owner always goes to the video editor with the current URL and cover; a visitor
			// only plays a non-empty URL.
			if (PrefsHelper.getString(getApplicationContext(), "USERID").equals(userId)) {
				Log.i("video_url", "video_url=" + videoUrl + "video_image=" + videoImageUrl);
				Intent intent_video = new Intent(getApplicationContext(), VideoActivity.class);
				intent_video.putExtra("video_image", videoImageUrl);
				intent_video.putExtra("video_url", videoUrl);
				startActivity(intent_video);
			} else {
				if (!videoUrl.equals("")) {
					Intent intentPlayerMenu = new Intent(getApplicationContext(), VideoMenuActivity.class);
					intentPlayerMenu.putExtra("video_url", videoUrl);
					startActivity(intentPlayerMenu);
				}
			}
			break;
		case R.id.hot_gz_more:
			if (AppUtils.isLoggedIn(getApplicationContext())) {
				Intent hotmore = new Intent(getApplicationContext(), AddInviteActivity.class);
				hotmore.putExtra("user_id", userId);
				hotmore.putExtra("user_name", user.getNickName());
				hotmore.putExtra("user_url", user.getHeadIcon());
				startActivity(hotmore);
			} else {
				startActivity(new Intent(getApplicationContext(), LoginActivity.class));
			}
			break;
		case R.id.hot_yr_gzfw_btn:
			Intent intent_invitefield = new Intent(getApplicationContext(), InviteFieldActivity.class);
			intent_invitefield.putExtra("user_id", userId);
			startActivity(intent_invitefield);
			break;
		case R.id.hot_yr_gzjl_btn:
			startActivity(new Intent(getApplicationContext(), JobResumeActivity.class));
			break;
		case R.id.hot_xg_grjl_btn:
			Intent intent_remark = new Intent(getApplicationContext(), ModifyInformationActivity.class);
			intent_remark.putExtra("length", 300);
			// When the intro shows the placeholder text, the editor receives an empty string, so
			// the field starts blank; the length limit is 300.
			intent_remark.putExtra("cont", introText.getText().toString().trim().equals("该艺人很懒，没有填写") ? "" : introText.getText().toString().trim());
			intent_remark.putExtra("name", "个人简介");
			startActivity(intent_remark);
			break;
		case R.id.hot_pj_more:
			// The full appraisal list opens only when at least one row has been added to pjLayout.
			if (pjLayout.getChildCount() != 0) {
				Intent intent_appraise = new Intent(getApplicationContext(), AppRaiseActivity.class);
				intent_appraise.putExtra("user_id", userId);
				startActivity(intent_appraise);
			} else {
				ToastUtils.show(getApplicationContext(), "暂无评价");
			}

			break;
		default:
			break;
		}
	}

	private void initLikeRequest() {
		// The praise callback handles the response to praiseStar, which the like button triggers.
		likeRequest = new PraiseRequest(this.getApplicationContext());
		likeRequest.setListener(new PraiseResponseCallback(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the pager's drawing cache after the base class has finished its teardown.
		headPager.destroyDrawingCache();
	}

	/**
	 * 获取图片
	 */
	class ImageGridAdapter extends ArrayAdapter<HomeListBean.ImageUrl> {

		/** This screen, for HotHeadItemClickListener. */
		final HotHeadActivity activity = HotHeadActivity.this;

		/**
		 * Original-size URLs of every image in the list, not just the three shown, collected in
		 * order by the constructor.
		 */
		ArrayList<String> imageUrls = new ArrayList<String>();

		private ViewHolder holder = null;

		private List<HomeListBean.ImageUrl> images;

		String couponId;

		/**
		 * When images is null, imageUrls stays empty.
		 */
		public ImageGridAdapter(List<HomeListBean.ImageUrl> images, String couponId) {
			super(getApplicationContext(), 0, images);
			this.images = images;
			this.couponId = couponId;
			if (this.images != null) {
				for (int i = 0; i < this.images.size(); i++) {
					imageUrls.add(this.images.get(i).getOriginalImg());
				}
			}
		}

		@Override
		public int getCount() {
			// At most three cells are shown; 5 images give 3 cells, and 2 images give 2.
			return Math.min(super.getCount(), 3);
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// Under the cap above this branch is always taken; the null return covers any larger
			// position.
			if (position < 3) {
				if (convertView == null) {
					holder = new ViewHolder();
					convertView = View.inflate(getApplicationContext(), R.layout.found_item_image, null);
					holder.thumb = (ImageView) convertView.findViewById(R.id.base_imageview);
					convertView.setTag(holder);
				} else {
					holder = (ViewHolder) convertView.getTag();
				}
				// Cells load the medium thumbnail, while imageUrls holds the original-size URLs.
				ImageLoader.getInstance().displayImage(images.get(position).getThumMedium(), holder.thumb,
						MyApplication.getBigImageOptions());

				// The listener gets this adapter and the cell position, which lets it reach
				// imageUrls.
				holder.thumb.setOnClickListener(new HotHeadItemClickListener(this, position));
			} else {
				convertView = null;
			}
			return convertView;
		}

		/**
		 * Caches the thumbnail view in the convert view's tag so recycled cells skip findViewById.
		 */
		private class ViewHolder {
			ImageView thumb;
		}
	}
}
