/*
 * Shows the detail page of one activity, which is identified by the activityid extra. It loads the
 * details through storyRequest, hosts them in a JavaScript-enabled web view with pull-to-refresh,
 * and offers share, favorite and praise actions. Those three actions share the canRequest flag, so
 * only one of their requests is in flight at a time. Back navigation only works after pageClosing
 * has been set. It then tears down the web view and, for scene 1, opens CctvMainActivity first.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.PopupWindow;

import com.mivazo.R;
import com.mivazo.bean.WelfareItemResponse;
import com.mivazo.customviews.BaseNormalTopBar;
import com.mivazo.customviews.MyCustomPtrHeader;
import com.mivazo.customviews.SharePopupWindow;
import com.mivazo.config2.ApiUrls;
import com.mivazo.networks.request.MyRaceReportRequest;
import com.mivazo.networks.request.PraiseRequest;
import com.mivazo.networks.request.ReviewListLoader;
import com.mivazo.networks.request.ReviewRequest;
import com.mivazo.util.AppUtils;
import com.mivazo.widget.MyWebView;
import com.umeng.socialize.bean.SHARE_MEDIA;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

public class WelfareItemActivity extends BaseShareActivity  {
	BaseNormalTopBar topBar;
	MyWebView webView;

	String shareTitle;
	String shareUrl;
	String shareImage;
	String shareDesc;

	private String activityId;
	private ReviewRequest storyRequest;
	SharePopupWindow sharePopup;
	boolean shareShown = false;
	private MyRaceReportRequest reportRequest;
	private ReviewListLoader collectRequest;
	private PraiseRequest praiseRequest;
	/**
	 * Guard shared by share, favorite and praise. The praiseRequest, collectRequest and
	 * reportRequest callbacks set it back to true.
	 */
	boolean canRequest = true;
	int pageIndex = 0;
	String lastId = "";
	PtrFrameLayout refreshLayout;
	boolean loadFirst = true;
	int scene;
	boolean pageClosing  =false;
	String extraTitle="";
	String extraText="";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welfare_item_activity);

		initTopBar();
		// 活动id
		activityId = getIntent().getStringExtra("activityid");
		// The extra key is spelled "scane" and must match the sender's key. WishActivity puts 1
		// here.
		scene = getIntent().getIntExtra("scane", 0);

		refreshLayout = (PtrFrameLayout) findViewById(R.id.booklist_ptr_frame);
		initRefresh();

		storyRequest = new ReviewRequest(getApplicationContext());
		storyRequest.setListener(new WelfareItemDataCallback(this));
		storyRequest.loadReview(activityId);

		webView = (MyWebView) findViewById(R.id.welfare_web);
		WebSettings settings = webView.getSettings();
		// A wide viewport together with overview mode makes pages laid out for a wider screen zoom
		// out to fit the view's width.
		settings.setJavaScriptEnabled(true);
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		settings.setDefaultTextEncodingName("UTF-8");
		webView.setWebChromeClient(new WelfareItemChromeClient(this));
		webView.setWebViewClient(new WelfareItemWebClient(this));
		webView.setOnScrollListener(new WelfareItemScrollListener(this));

		collectRequest = new ReviewListLoader(getApplicationContext());
		collectRequest.setListener(new WelfareItemCollectCallback(this));

		reportRequest = new MyRaceReportRequest(getApplicationContext());
		reportRequest.setListener(new WelfareItemReportCallback(this));

		praiseRequest = new PraiseRequest(getApplicationContext());
		praiseRequest.setListener(new WelfareItemPraiseCallback(this));
	}

	private void initRefresh() {
		MyCustomPtrHeader header = new MyCustomPtrHeader(
				getApplicationContext());
		refreshLayout.setLoadingMinTime(1000);
		refreshLayout.setDurationToCloseHeader(1500);
		refreshLayout.setHeaderView(header);
		refreshLayout.addPtrUIHandler(header);
		refreshLayout.setPtrHandler(new WelfareItemPtrHandler(this));
	}

	/**
	 * After a share finishes, the activity details are requested again so the page shows current
	 * data.
	 */
	@Override
	public void onShareCompleted() {
		super.onShareCompleted();
		storyRequest.loadReview(activityId);
	}

	/**
	 * Requires login. It sends praiseRequest once per canRequest window and does not open the
	 * share popup itself.
	 */
	public void startShareTask() {
		if (!AppUtils.isLoggedIn(WelfareItemActivity.this)) {
			WelfareItemActivity.this.startActivity(new Intent(WelfareItemActivity.this, LoginActivity.class));
		} else {

			if (canRequest) {
				canRequest = false;
				praiseRequest.submitPraise(ApiUrls.requestCodeTwentySeven, activityId, "1");
			}
		}
	}

	// 点击分享页面
	public void showSharePopup() {

		// Setting the window alpha to 0.5 dims the page behind the share popup.
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = 0.5f;
		getWindow().setAttributes(lp);
		// Clicks inside the popup go to scrollListener, a field built when the activity is
		// constructed, so it is already set when this runs.
		sharePopup = new SharePopupWindow(WelfareItemActivity.this, scrollListener);
		sharePopup.showAtLocation(findViewById(R.id.story_info_mainlayout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		// 设置关闭之后弹窗回调
		sharePopup.setOnDismissListener(new WelfareItemDismissListener(this));

	}

	// 分享页面 点击事件回调
	private View.OnClickListener scrollListener = new WelfareItemMenuClick(this);

	/**
	 * Uses the same login check and canRequest guard as startShareTask, but sends
	 * reportRequest.report for the activity.
	 */
	final void favoriteStory() {

		if (!AppUtils.isLoggedIn(WelfareItemActivity.this)) {
			WelfareItemActivity.this.startActivity(new Intent(WelfareItemActivity.this, LoginActivity.class));
		} else {
			if (canRequest) {
				canRequest = false;
				reportRequest.report(ApiUrls.requestCodeTwentySeven, activityId);
			}

		}

	}

	/**
	 * Uses the same login check and canRequest guard, but sends collectRequest.collect for the
	 * activity.
	 */
	final void praiseStory() {

		if (!AppUtils.isLoggedIn(WelfareItemActivity.this)) {
			WelfareItemActivity.this.startActivity(new Intent(WelfareItemActivity.this, LoginActivity.class));
		} else {
			if (canRequest) {
				canRequest = false;
				collectRequest.collect(ApiUrls.requestCodeTwentySeven, activityId);
			}
		}
	}

	private void initTopBar() {
		topBar = (BaseNormalTopBar) findViewById(R.id.should_show_toobar);
		topBar.setTitle("活动详情");
		topBar.setreview();
		topBar.setStoryToolbarHandle(new WelfareItemTopBarListener(this));
	}

	@Override
	public void onBackPressed() {
		// Unless pageClosing is true and webView exists, back presses are swallowed. When both
		// hold, loading stops, the cache and view are destroyed, then the activity finishes.
		if (null != webView&&pageClosing) {
			webView.stopLoading();
			if (webView.getDrawingCache() != null) {
				webView.destroyDrawingCache();
			}
			webView.destroy();
			// Scene 1 opens CctvMainActivity before finishing, so leaving a detail page opened
			// from WishActivity lands on that screen.
			if (scene==1){
				Intent intent = new Intent(getApplicationContext(),CctvMainActivity.class);
				startActivity(intent);
			}

			this.finish();
			super.onBackPressed();
		}
	}
}
