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
import com.mivazo.networks.BaseVolleyBean;
import com.mivazo.networks.request.MyRaceRequest3;
import com.mivazo.networks.request.PraiseRequest;
import com.mivazo.networks.request.ReviewListLoader;
import com.mivazo.networks.request.ReviewRequest;
import com.mivazo.util.AppUtils;
import com.mivazo.widget.MyWebView;
import com.umeng.socialize.bean.SHARE_MEDIA;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * Activity detail page. It fetches the activity through storyRequest, shows its sharedUrl in the
 * web view, and wires the toolbar's share, favorite and praise actions.
 */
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
	private MyRaceRequest3 favoriteRequest;
	private ReviewListLoader praiseRequest;
	private PraiseRequest collectRequest;
	/**
	 * Guard shared by share, favorite and praise. Only the collectRequest callback sets it back to
	 * true.
	 */
	boolean canRequest = true;
	int pageIndex = 0;
	String lastId = "";
	PtrFrameLayout refreshLayout;
	/**
	 * Stays true until the first full page load or the first time the bottom is reached.
	 */
	boolean loadFirst = true;
	int scene;
	/**
	 * onBackPressed does nothing until this is true.
	 */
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
		// The key "scane" must match the sender's spelling. A value of 1 makes back open
		// CctvMainActivity.
		scene = getIntent().getIntExtra("scane", 0);

		refreshLayout = (PtrFrameLayout) findViewById(R.id.booklist_ptr_frame);
		initRefresh();

		storyRequest = new ReviewRequest(getApplicationContext());
		storyRequest.setListener(new ReviewRequest.ReviewRequestCallback() {

			@Override
			public void onStoryRequestFinished(BaseVolleyBean obj) {
				if (obj != null) {
					WelfareItemResponse result = (WelfareItemResponse) obj;
					// With a null result the web view is hidden, the empty layout is shown, and
					// the share fields are left unchanged.
					if (null ==result.getResult()){
						webView.setVisibility(View.GONE);
						findViewById(R.id.ll_null_data).setVisibility(View.VISIBLE);
						return;
					}else {
						shareTitle = result.getResult().getTitle();
						shareUrl = result.getResult().getSharedUrl();
						topBar.setPraiseUi(result.getResult().getIscollect());
						topBar.setFavoriteUi(result.getResult().getIsfavorite());
						// Displays the same URL that is stored for sharing.
						webView.loadUrl(result.getResult().getSharedUrl());
					}
				} else {
					webView.setVisibility(View.GONE);
					findViewById(R.id.ll_null_data).setVisibility(View.VISIBLE);
					return;
				}
			}
		});
		// The callback reads webView, which is assigned just below, so the result must not be
		// delivered synchronously.
		storyRequest.loadReview(activityId);

		webView = (MyWebView) findViewById(R.id.welfare_web);
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		settings.setDefaultTextEncodingName("UTF-8");
		webView.setWebChromeClient(new WebChromeClient() {
			  @Override
			  public void onProgressChanged(WebView view, int newProgress) {
				// At 100% progress the refresh header closes and loadFirst is cleared.
				if (newProgress == 100) {
					refreshLayout.refreshComplete();
					if (newProgress==100)loadFirst = false;
				}
			}
		});
		webView.setWebViewClient(new WebViewClient(){

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				try {
					webView.stopLoading();
				} catch (Exception e) {
				}
				view.setVisibility(View.GONE);
				findViewById(R.id.ll_null_data).setVisibility(View.VISIBLE);
				refreshLayout.refreshComplete();
			}
		});
		webView.setOnCustomScroolChangeListener(new MyWebView.ScrollInterface() {

			@Override
			public void onSChanged(int l, int t, int oldl, int oldt) {
				// Content height is scaled to view pixels before comparing. Example: 1000 × 2.0 =
				// 2000 against 800 + 1199 = 1999. The difference of 1 is below 2, so this counts
				// as the bottom.
				float webcontent = ((float) webView.getContentHeight() * (float) webView.getScale());
				float webnow = ((float) webView.getHeight() + (float) webView.getScrollY());
				// reaching the bottom a second time allows the page to be closed
				if (Math.abs(webcontent - webnow - 0) < 2) {
					// If the first load has not finished, the first bottom hit only clears
					// loadFirst; the next one sets pageClosing.
					if (loadFirst)loadFirst = false;
					else pageClosing = true;
				}

			}
		});

		praiseRequest = new ReviewListLoader(getApplicationContext());
		praiseRequest.setListener(new ReviewListLoader.ReviewListCallback() {

			@Override
			public void onSuccess(BaseVolleyBean obj, boolean clearData) {
				if (obj != null) {
					topBar.goldUI();
				}
			}

		});

		favoriteRequest = new MyRaceRequest3(getApplicationContext());
		favoriteRequest.setListener(new MyRaceRequest3.MyReceivedRequestCallback() {

			@Override
			public void onStoryRequestFinished2(BaseVolleyBean obj) {
				if (obj != null) {
					topBar.setFavoriteTrue();
				}
			}

		});

		collectRequest = new PraiseRequest(getApplicationContext());
		collectRequest.setListener(new PraiseRequest.DrawRequestCallback() {

			@Override
			public void onDrawRequestFinished(BaseVolleyBean obj) {
				// Share data is set up and canRequest reset even when obj is null. Only a non-null
				// obj triggers the reload.
				initShare(shareTitle, shareImage, shareUrl, shareDesc);
				canRequest = true;
				if (obj != null) {
					// Reloading refreshes the title, the URL and the toolbar's praise and favorite
					// state.
					storyRequest.loadReview(activityId);
				}
			}

		});
	}

	private void initRefresh() {
		MyCustomPtrHeader header = new MyCustomPtrHeader(
				getApplicationContext());
		refreshLayout.setLoadingMinTime(1000);
		refreshLayout.setDurationToCloseHeader(1500);
		refreshLayout.setHeaderView(header);
		refreshLayout.addPtrUIHandler(header);
		refreshLayout.setPtrHandler(new PtrHandler() {

			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout arg0, View arg1,
											 View arg2) {
				return PtrDefaultHandler.checkContentCanBePulledDown(arg0, arg1,
						arg2);
			}

			@Override
			public void onRefreshBegin(PtrFrameLayout arg0) {
				storyRequest.loadReview(activityId);
			}
		});
	}

	@Override
	public void onShareCompleted() {
		super.onShareCompleted();
		storyRequest.loadReview(activityId);
	}

	/**
	 * Requires login. It sends collectRequest once per canRequest window and does not open the
	 * share popup itself.
	 */
	public void startShareTask() {
		if (!AppUtils.isLoggedIn(WelfareItemActivity.this)) {
			WelfareItemActivity.this.startActivity(new Intent(WelfareItemActivity.this, LoginActivity.class));
		} else {

			if (canRequest) {
				canRequest = false;
				collectRequest.submitPraise(ApiUrls.requestCodeTwentySeven, activityId, "1");
			}
		}
	}

	// 点击分享页面
	public void showSharePopup() {

		// Dims the window to 0.5 while the popup is up; onDismiss restores it to 1.
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = 0.5f;
		getWindow().setAttributes(lp);
		sharePopup = new SharePopupWindow(WelfareItemActivity.this, scrollListener);
		sharePopup.showAtLocation(findViewById(R.id.story_info_mainlayout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		// 设置关闭之后弹窗回调
		sharePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				WindowManager.LayoutParams lp = getWindow().getAttributes();
				lp.alpha = 1f;
				getWindow().setAttributes(lp);
				shareShown = false;
			}
		});

	}

	// 分享页面 点击事件回调
	private View.OnClickListener scrollListener = new View.OnClickListener() {
		public void onClick(View v) {
			// Dismissing first restores the window alpha before sharing starts.
			sharePopup.dismiss();

			switch (v.getId()) {
				case R.id.other_friend:
					share(SHARE_MEDIA.SINA);
					break;
				case R.id.cicle_friend:
					share(SHARE_MEDIA.WEIXIN_CIRCLE);
					break;
				case R.id.qq_friend:
					share(SHARE_MEDIA.QQ);
					break;
				case R.id.wx_friend:
					share(SHARE_MEDIA.WEIXIN);
					break;
				default:
					break;
			}
		}

	};

	final void favoriteStory() {

		if (!AppUtils.isLoggedIn(WelfareItemActivity.this)) {
			WelfareItemActivity.this.startActivity(new Intent(WelfareItemActivity.this, LoginActivity.class));
		} else {
			if (canRequest) {
				canRequest = false;
				favoriteRequest.loadByModule(ApiUrls.requestCodeTwentySeven, activityId);
			}

		}

	}

	final void praiseStory() {

		if (!AppUtils.isLoggedIn(WelfareItemActivity.this)) {
			WelfareItemActivity.this.startActivity(new Intent(WelfareItemActivity.this, LoginActivity.class));
		} else {
			if (canRequest) {
				canRequest = false;
				praiseRequest.requestReviewsForObject(ApiUrls.requestCodeTwentySeven, activityId);
			}
		}
	}

	private void initTopBar() {
		topBar = (BaseNormalTopBar) findViewById(R.id.should_show_toobar);
		topBar.setTitle("活动详情");
		topBar.setreview();
		topBar.setStoryToolbarHandle(new BaseNormalTopBar.StoryToolbarHandle() {

			@Override
			public void onBackClick() {
				setResult(RESULT_OK, null);
				WelfareItemActivity.this.finish();
			}

			@Override
			public void onShareClick() {
				startShareTask();
			}

			@Override
			public void onFavoriteClick() {
				favoriteStory();
			}

			@Override
			public void onGoldClick() {
				if (!AppUtils.isLoggedIn(WelfareItemActivity.this)) {
					WelfareItemActivity.this.startActivity(new Intent(WelfareItemActivity.this, LoginActivity.class));
				} else {
					praiseStory();
				}
			}

		});
	}

	@Override
	public void onBackPressed() {
		// Back is ignored until pageClosing is true. The WebView is destroyed before leaving.
		if (null != webView&&pageClosing) {
			webView.stopLoading();
			if (webView.getDrawingCache() != null) {
				webView.destroyDrawingCache();
			}
			webView.destroy();
			// When opened with "scane" 1, leaving opens CctvMainActivity.
			if (scene==1){
				Intent intent = new Intent(getApplicationContext(),CctvMainActivity.class);
				startActivity(intent);
			}

			// finish runs before super.onBackPressed.
			this.finish();
			super.onBackPressed();
		}
	}
}
