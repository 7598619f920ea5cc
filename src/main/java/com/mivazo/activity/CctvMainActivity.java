/*
 * Main screen: hosts four tab fragments in a NoScrollViewPager, maps bottom-bar tab positions to
 * pager pages, and sends the user to LoginActivity before the order and mine pages when not logged
 * in. onCreate builds the fragments and starts a single AMap location fix. It asks the user to
 * enable location when both providers are off, and requests front-page info only when a TOKEN is
 * stored. onResume recomputes the unread count and badge visibility from stored preferences, then
 * re-clicks the current page's tab; onRestart runs a version check. The bar, pager and badges are
 * public static fields that other classes can reach.
 */
package com.mivazo.activity;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.util.SparseArrayCompat;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.mivazo.R;
import com.mivazo.app.MyApplication;
import com.mivazo.config2.ApiUrls;
import com.mivazo.customviews.NormalBottomBar;
import com.mivazo.fragments.BaseFragment;
import com.mivazo.fragments.HomeFragment;
import com.mivazo.fragments.HotListFragment;
import com.mivazo.fragments.MineFragment;
import com.mivazo.fragments.OrderFragment;
import com.mivazo.networks.request.MyRaceVersionRequest;
import com.mivazo.networks.request.RaceLoader;
import com.mivazo.popwind.HomeMenuPopup;
import com.mivazo.util.AppUtils;
import com.mivazo.util.ConfirmDialogs;
import com.mivazo.util.PrefsHelper;
import com.mivazo.util.ToastUtils;
import com.mivazo.widget.AppUpdater;
import com.mivazo.widget.NoScrollViewPager;
import com.mivazo.widget.SendMenuPopup;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;

import java.util.Map;

/**
 * 主界面
 * 
 */
public class CctvMainActivity extends BaseFragmentActiviy implements
		NormalBottomBar.OnTabSelectedListener {

	/**
	 * Keys 0 to 3 are the pager positions, so MainPagerAdapter returns an entry directly by
	 * position and its page count is the size of this array, four here.
	 */
	private SparseArrayCompat<BaseFragment> fragments = new SparseArrayCompat<>();
	public static NoScrollViewPager contentPager;

	public static NormalBottomBar bottomBar;

	// message textview
	public static TextView mineBadge;

	public static TextView orderBadge;

	/**
	 * Holds the raw "tab" extra, a tab code such as 5 or ApiUrls.requestCodeThirtyNine, not a
	 * pager index.
	 */
	private int currentTab = 0;

	/**
	 * Set by the first back press; volatile so a write from any thread is seen by the UI thread.
	 */
	volatile boolean backPressedOnce = false;

	ImageView addImage;

	HomeMenuPopup morePopup;

	// 声明定位类
	AMapLocationClient locationClient = null;
	// 定位参数
	private AMapLocationClientOption locationOption = null;

	/**
	 * Screen width in pixels, read in onCreate and passed to SendMenuPopup.
	 */
	int screenWidth;

	// 定位回调，获取到位置信息进行回调
	public AMapLocationListener locationListener = new CctvLocationListener(this);

	private View.OnClickListener popupClickListener = new CctvPublishClickListener(this);
	AlertDialog alertDialog;
	SendMenuPopup optionPopup;
	AppUpdater loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		Fresco.initialize(this);

		setContentView(R.layout.cctv_main_layout);

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;

		// 初始化，定位
		initLocation();

		// Filled before the adapter is set, because getCount and getItem read this array.
		fragments.put(0, new HotListFragment());
		fragments.put(1, new HomeFragment());
		fragments.put(2, new OrderFragment());
		fragments.put(3, new MineFragment());

		bottomBar = (NormalBottomBar) findViewById(R.id.tabs_layout);
		contentPager = (NoScrollViewPager) findViewById(R.id.main_content_pager);

		addImage = (ImageView) findViewById(R.id.tab_add_layout_image);
		addImage.setOnClickListener(new CctvMoreClickListener(this));

		mineBadge = (TextView) bottomBar.findViewById(R.id.fragment_mine_no);
		orderBadge = (TextView) bottomBar.findViewById(R.id.fragment_order_no);
		bottomBar.setmBottomBarHandle(this);

		currentTab = getIntent().getIntExtra("tab", 0);

		contentPager.setAdapter(new MainPagerAdapter(getSupportFragmentManager()));

		// Tab codes differ from pager indices: code 5 selects page 3,
		// ApiUrls.requestCodeThirtyNine selects page 2 through tab 4, and anything else, including
		// the default 0, selects page 0. updateTabs gets the selected position minus one in every
		// branch, e.g. 5 gives 4.
		if (currentTab == 5) {
			onTabSelected(5);
			bottomBar.updateTabs(4);
		} else if(currentTab == ApiUrls.requestCodeThirtyNine){
			onTabSelected(4);
			bottomBar.updateTabs(3);
		} else {

			onTabSelected(1);
			bottomBar.updateTabs(0);
			contentPager.setCurrentItem(0);
		}

		// 判断定位服务有没有打开
		if (!this.isLocationEnabled(getApplicationContext())) {
			// Shown only when isLocationEnabled reports both the GPS and the network provider off.
			ConfirmDialogs.showTwoButtonDialog(this, "温馨提示",
					"建议打开定位，才可以让附近需求方发现您~", "去打开", "取消",
					new LocationSettingsDialogListener(this));
		}

		// 有 TOKEN 时才发起请求
		if (!PrefsHelper.getString(getApplicationContext(), "TOKEN").equals("")) {
			frontpageInfoRequest = new RaceLoader(getApplication());
			frontpageInfoRequest.setListener(new CctvGiftCallback(this));
			frontpageInfoRequest.requestUrl(ApiUrls.frontpageInfoUrl);
		}

	}

	/**
	 * Anchored at the add image with bottom gravity and a y offset of 100; each call builds a new
	 * popup and replaces optionPopup.
	 */
	final void showOptionPopup() {

		optionPopup = new SendMenuPopup(this, screenWidth, popupClickListener);

		optionPopup.showAtLocation(addImage, Gravity.BOTTOM, 0, 100);

		optionPopup.setOnDismissListener(new CctvPopupDismissListener(this));
	}

	/**
	 * Builds a cancelable dialog showing txt1, with close and enter buttons wired to listeners
	 * that get this activity; each call replaces alertDialog with the new dialog.
	 */
	void showGiftDialog(String txt1) {
		AlertDialog.Builder noDialog = new AlertDialog.Builder(this);
		View layout = View.inflate(this, R.layout.mivazo_gift_itme, null);
		((TextView) layout.findViewById(R.id.dialog_btn_name)).setText(txt1);
		layout.findViewById(R.id.dialog_btn_del).setOnClickListener(
				new DialogDismissClickListener(this));
		layout.findViewById(R.id.dialog_btn_enter).setOnClickListener(
				new RadioNavigateClickListener(this));

		noDialog.setView(layout);
		noDialog.setCancelable(true);

		alertDialog = noDialog.create();
		alertDialog.show();
	}

  /**
   * Counts unread messages minus those in chat rooms and stores the result as a string under
   * "imnub", which onResume reads for the order badge. Example: 7 unread in total, 2 of them in a
   * chat room, stores "5". When the result is 0 or less nothing is written, so an earlier value
   * stays.
   */
  public void updateUnreadCount() {
		int count = EMClient.getInstance().chatManager().getUnreadMsgsCount();
		int chatroomCount = 0;
		Map<String, EMConversation> conversations = EMClient.getInstance().chatManager().getAllConversations();
		for (EMConversation conversation : conversations.values()) {
			if (conversation.getType() == EMConversation.EMConversationType.ChatRoom) {
				// 聊天室会话的未读消息不计入
				chatroomCount += conversation.getUnreadMsgCount();
			}
		}
		count = count - chatroomCount;
		if (count > 0) {
			try {
				PrefsHelper.saveString(getApplicationContext(), "imnub", "" + count);
			} catch (Exception e) {
				PrefsHelper.saveString(getApplicationContext(), "imnub", "" + count);
			}
		} 
	}
	
	// 初始化定位
	private void initLocation() {
		// 初始化client
		locationClient = new AMapLocationClient(getApplicationContext());
		// 设置定位回调监听
		locationClient.setLocationListener(locationListener);
		// 初始化定位参数
		locationOption = new AMapLocationClientOption();
		// 设置定位模式为高精度模式
		locationOption
				.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
		// 设置是否返回地址信息
		locationOption.setNeedAddress(true);
		// 设置是否只定位一次
		locationOption.setOnceLocation(true);
		// 设置是否强制刷新WIFI
		locationOption.setWifiActiveScan(true);
		// 设置是否允许模拟位置
		locationOption.setMockEnable(false);
		// 设置定位间隔,单位毫秒
		locationOption.setInterval(2000L);
		// 给定位客户端对象设置定位参数
		locationClient.setLocationOption(locationOption);
		// 启动定位
		locationClient.startLocation();
	}

	/**
	 * True when either the GPS or the network provider is enabled; false only when both are off.
	 */
	private boolean isLocationEnabled(Context context) {
		LocationManager locationManager = null;
		boolean gps_enabled = false;
		boolean network_enabled = false;

		locationManager = (LocationManager) context
				.getSystemService(Context.LOCATION_SERVICE);

		gps_enabled = locationManager
				.isProviderEnabled(LocationManager.GPS_PROVIDER);
		network_enabled = locationManager
				.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

		return gps_enabled || network_enabled;
	}

	/**
	 * Runs when an intent reaches this existing instance, so the tab code is read again with the
	 * same mapping as onCreate; afterwards the hot list data is requested again.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		currentTab = intent.getIntExtra("tab", 0);

		if (currentTab == 5) {
			onTabSelected(5);
			bottomBar.updateTabs(4);
		} else if(currentTab == ApiUrls.requestCodeThirtyNine){
			onTabSelected(4);
			bottomBar.updateTabs(3);
		} else {

			onTabSelected(1);
			bottomBar.updateTabs(0);
			contentPager.setCurrentItem(0);
		}

		HotListFragment.requestHotData();

	}

	private RaceLoader frontpageInfoRequest;

	@Override
	public void onResume() {
		super.onResume();

		updateUnreadCount();

		// The MineFragment badge fields may be null, so each is checked before use; a missing key
		// reads as the default "0", which hides the badge.
		if (MineFragment.interviewBadge != null) {

			if (PrefsHelper.getStringOrDefault(MyApplication.appContext,
					"interview", "0").equals("0")) {
				MineFragment.interviewBadge.setVisibility(View.GONE);
			} else {
				MineFragment.interviewBadge.setVisibility(View.VISIBLE);
			}

		}
		
		if(MineFragment.orderWaitingBadge != null) {
			if (PrefsHelper.getStringOrDefault(getApplicationContext(), "order",
					"0").equals("0")) {
				MineFragment.orderWaitingBadge.setVisibility(View.GONE);
			} else {
				MineFragment.orderWaitingBadge.setVisibility(View.VISIBLE);
			}
		}
		

		// mineBadge is hidden only when "activitytype" is "0" or empty and both "interview" and
		// "order" are "0"; any other value, e.g. "order" set to "2", shows it.
		if (mineBadge != null) {
			if ((PrefsHelper.getString(getApplicationContext(), "activitytype")
					.equals("0") || PrefsHelper.getString(getApplicationContext(),
					"activitytype") == null
					|| PrefsHelper.getString(getApplicationContext(),
							"activitytype").equals(""))
					&& PrefsHelper.getStringOrDefault(MyApplication.appContext,
							"interview", "0").equals("0") &&
							PrefsHelper.getStringOrDefault(getApplicationContext(), "order",
									"0").equals("0")) {

				mineBadge.setVisibility(View.GONE);
			} else {

				mineBadge.setVisibility(View.VISIBLE);
			}
		}

		// orderBadge is hidden only when all of these hold: "false" is not "true", "isradio",
		// "imnub" and "imnubagent" are each "0" or empty, and "agentorder" is "0". A single
		// exception, such as "imnub" = "5" from updateUnreadCount, makes it visible.
		if (!PrefsHelper.getString(getApplicationContext(), "false").toString()
				.equals("true")
				&& (PrefsHelper.getString(getApplicationContext(), "isradio")
						.toString().equals("0") || PrefsHelper.getString(
						getApplicationContext(), "isradio").toString()
						.equals(""))
				&& (PrefsHelper.getString(getApplicationContext(), "imnub")
						.equals("0") || PrefsHelper.getStringOrDefault(
						getApplicationContext(), "imnub", "").equals(""))

				&& (PrefsHelper.getString(getApplicationContext(), "imnubagent")
						.equals("0") || PrefsHelper.getStringOrDefault(
						getApplicationContext(), "imnubagent", "").equals(""))
						
				&&  PrefsHelper.getStringOrDefault(getApplicationContext(), "agentorder", "0").equals("0")
				

		) {
			orderBadge.setVisibility(View.GONE);
		} else {
			orderBadge.setVisibility(View.VISIBLE);
		}

		bottomBar.setmine();

		// Simulates a click on the bottom-bar view matching the current page (0 home, 1 plan, 2
		// order, 3 mine); any other page triggers no click.
		int currentPage = contentPager.getCurrentItem();

		if (currentPage == 0) {
			bottomBar.homeLayout.performClick();
		} else if (currentPage == 1) {
			bottomBar.planLayout.performClick();
		} else if (currentPage == 2) {
			bottomBar.orderLayout.performClick();
		} else if (currentPage == 3) {
			bottomBar.mineLayout.performClick();
		}

	}

	/**
	 * Positions 1, 2, 4 and 5 map to pages 0, 1, 2 and 3; position 3 and others do nothing.
	 * Positions 4 and 5 need a logged-in user; otherwise LoginActivity starts with a "tab" extra
	 * holding the code that onCreate and onNewIntent map back to that page. Position 2 also
	 * refreshes the HomeFragment feed, and position 4 asks OrderFragment to refresh.
	 */
	@Override
	public void onTabSelected(int position) {
		switch (position) {
		case 1:
			contentPager.setCurrentItem(0);
			break;
		case 2:
			contentPager.setCurrentItem(1);
			HomeFragment.refreshFeed();
			break;
		case 4:
			if (AppUtils.isLoggedIn(this)) {
				contentPager.setCurrentItem(2);
				OrderFragment.refreshIfNeeded();
			} else {
				Intent intent = new Intent(this, LoginActivity.class);
				intent.putExtra("tab", ApiUrls.requestCodeThirtyNine);
				startActivity(intent);
			}
			break;
		case 5:
			if (AppUtils.isLoggedIn(this)) {
				contentPager.setCurrentItem(3);
			} else {
				Intent intent = new Intent(this, LoginActivity.class);
				intent.putExtra("tab", 5);
				startActivity(intent);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Exit takes two presses: the first sets backPressedOnce, shows a toast and starts a thread
	 * running CctvMainDelayRunnable; a press while the flag is set cancels the toast and runs the
	 * default back handling.
	 */
	@Override
	public void onBackPressed() {
		if (backPressedOnce) {
			ToastUtils.cancel();
			super.onBackPressed();
		} else {
			backPressedOnce = true;
			ToastUtils.show(this, "再按一次退出应用");
			new Thread(new CctvMainDelayRunnable(this)).start();
		}
	}

	/**
	 * Runs a version check each time the activity returns from the stopped state.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		fetchAppConfig();	}

	private class MainPagerAdapter extends FragmentPagerAdapter {

		public MainPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			getSupportFragmentManager()
					.beginTransaction()
					.remove(fragments.get(position));
		}

		@Override
		public int getCount() {
			return fragments.size();
		}

	}

	/**
	 * Creates the AppUpdater kept in loadingDialog, then sends MyApplication.versionCode through
	 * MyRaceVersionRequest, whose result goes to CctvVersionCallback with this activity.
	 */
	private void fetchAppConfig() {

		loadingDialog = new AppUpdater(this);
		
		MyRaceVersionRequest request = new MyRaceVersionRequest(getApplicationContext());
		
		request.setListener(new CctvVersionCallback(this));
		request.loadVersion(MyApplication.versionCode);
		
	}

	/**
	 * The empty layout is set before super.onDestroy; the process then ends through System.exit(0)
	 * unless the activity is being destroyed for a configuration change such as rotation.
	 */
	@Override
	protected void onDestroy() {

		// 显示空内容
		setContentView(R.layout.view_null);
		super.onDestroy();
		
		System.gc();
		if (!isChangingConfigurations()) {
			System.exit(0);
		}
	}

	RaceLoader locationRequest;
	

}
