/*
 * Opens a WebView screen whose content, title and top-bar buttons depend on the "type" extra.
 * Types 6 and 2 load a URL from the Intent with isApp=1 appended and enable sharing when it
 * carries a shareTitle query parameter. Types 1, 3 and 7 to 15 load fixed ApiUrls pages, with 14
 * and 15 adding the stored token. Type 4 fetches a detail record through RaceLoader, whose
 * AboutMeDataCallback builds logText through appendUrlParam. Type 5 adds like and confirm buttons
 * in initTopBar, and any other type shows the about page with a phone link. On back, type 5 posts
 * its like count on the event bus and type 2 opens CctvMainActivity.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.mivazo.R;
import com.mivazo.config.AppConstants;
import com.mivazo.config2.ApiUrls;
import com.mivazo.customviews.MyNormalTopBar;
import com.mivazo.customviews.SharePopupWindow;
import com.mivazo.event.EventBusHelper;
import com.mivazo.event.ItemInfo;
import com.mivazo.networks.request.PraiseRequest;
import com.mivazo.networks.request.RaceLoader;
import com.mivazo.util.PrefsHelper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class AboutMeActivity extends BaseShareActivity {

	private static final int REQUEST_REFRESH = 20001;

	MyNormalTopBar topBar;
	WebView webView;
	ProgressBar progressBar;
	SharePopupWindow sharePopup;
	LinearLayout mainLayout;
	int type = 0;
	String shareTitle;
	String shareUrl;
	String shareImage;
	String objId;
	/**
	 * Sent as ItemInfo.height when a type 5 screen is left.
	 */
	int likeCount = 0;
	private RaceLoader detailRequest;
	
	private boolean isLoaded = false;
	PraiseRequest likeRequest;
	
	String logText = "";

	/** Appends a query part to logText, the page URL AboutMeDataCallback loads. */
	final void appendUrlParam(String param) {
		// No separator is inserted, so each param must already carry its own "?" or "&".
		logText = logText + param;
	}
	/**
	 * History depth for type 15, handled as in onBackPressed.
	 */
	int pageIndex = 1;
	
	/**
	 * Stays null unless a type 4 Intent supplies a non-empty "userId", which also reveals
	 * userLayout.
	 */
	String userId = null;
	LinearLayout userLayout;

	private View.OnClickListener popupClickListener = new AboutMeMenuClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		
		type = getIntent().getIntExtra("type", 0);
		
		// Must run after type is read, since initTopBar branches on it.
		initTopBar();
		
		userLayout = (LinearLayout) findViewById(R.id.user_about);
		
		mainLayout = (LinearLayout) findViewById(R.id.story_info_mainlayout);
		webView = (WebView) findViewById(R.id.wv_content);
		
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setDefaultTextEncodingName("UTF-8");
	    
		webView.setWebViewClient(new AboutMeWebViewClient(this));

		progressBar = (ProgressBar) findViewById(R.id.activity_bar);
		
		if (type == 6) {
			topBar.setTitle("");
			progressBar.setVisibility(View.VISIBLE);
			webView.setWebChromeClient(new AboutMeWebChromeClient(this));
			
			String urlCome = getIntent().getStringExtra("url");
			shareTitle = Uri.parse(urlCome).getQueryParameter("shareTitle");
			if (shareTitle != null && !shareTitle.equals("")) {
				shareImage = Uri.parse(urlCome).getQueryParameter("shareImg");
				if (urlCome.indexOf("?shareTitle") > 0) {
					shareUrl = urlCome.substring(0, urlCome.indexOf("?shareTitle"));
				} else if (urlCome.indexOf("&shareTitle") > 0){
					shareUrl = urlCome.substring(0, urlCome.indexOf("&shareTitle"));
				} else {
					shareUrl = urlCome;
				}
				topBar.setShareVisibility(true);
				topBar.setOnShareIvListener(new AboutMeClickListener(this));
			}
			
			// isApp=1 is added after shareUrl is taken, so the shared link never carries it; the
			// example above loads "...&shareImg=I&isApp=1".
			if (urlCome.contains("?")) {
				urlCome += "&isApp=1";
			} else {
				urlCome += "?isApp=1";
			}
			
			webView.loadUrl(urlCome);
		}
		else if (type == 5) {
			topBar.setTitle("网页链接");
			webView.loadUrl(getIntent().getStringExtra("url"));
		}
		else if (type == 2) {
			topBar.setTitle("详情");
			
			String urlCome = getIntent().getStringExtra("url");
			shareTitle = Uri.parse(urlCome).getQueryParameter("shareTitle");
			if (shareTitle != null && !shareTitle.equals("")) {
				shareImage = Uri.parse(urlCome).getQueryParameter("shareImg");
				// Unlike type 6, the share URL keeps the whole incoming URL, share parameters
				// included.
				shareUrl = urlCome;
				topBar.setShareVisibility(true);
				topBar.setOnShareIvListener(new AboutMeDetailShareClickListener(this));
			}
			
			if (urlCome.contains("?")) {
				urlCome += "&isApp=1";
			} else {
				urlCome += "?isApp=1";
			}
			
			webView.loadUrl(urlCome);
		}
		else if (type == 1) {
			topBar.setTitle("使用协议");
			webView.loadUrl(ApiUrls.clauseUrl);
		}
		else if (type == 3) {
			topBar.setTitle("隐私条款");
			webView.loadUrl(ApiUrls.privacyUrl);
		}
		else if (type == 7) {
			topBar.setTitle("影视街用户入驻协议书");
			webView.loadUrl(ApiUrls.rankClauseUrl);
		}
		else if (type == 8) {
			topBar.setTitle("影视街会员服务协议");
			webView.loadUrl(ApiUrls.vipClauseUrl);
		}
		else if (type == 9) {
			topBar.setTitle("常见问题");
			webView.loadUrl(ApiUrls.promiseHelpUrl);
		}
		else if (type == 10) {
			topBar.setTitle("影视街交易协议");
			webView.loadUrl(ApiUrls.inviteClauseUrl);
		}
		else if (type == 11) {
			topBar.setTitle("常见问题");
			webView.loadUrl(ApiUrls.howFinishGiftUrl);
		}
		else if (type == 12) {
			topBar.setTitle("");
			webView.loadUrl(ApiUrls.artistStarIntroUrl);
		}
		else if (type == 13) {
			topBar.setTitle("");
			webView.loadUrl(ApiUrls.helpFeedbackUrl);
		}
		else if (type == 14) {
			topBar.setTitle("安全交易");
			webView.loadUrl(ApiUrls.transSecurityUrl.concat(PrefsHelper.getString(getApplicationContext(), AppConstants.TOKEN)));
		}
		else if (type == 15) {
			topBar.setTitle("");
			webView.loadUrl(ApiUrls.agencyTypeUrl.concat(PrefsHelper.getString(getApplicationContext(), AppConstants.TOKEN)
					.concat("&user_id=").concat(PrefsHelper.getString(getApplicationContext(), AppConstants.USER_ID))));
		}
		else if (type == 4) {
			topBar.setTitle(shareTitle);
			
			String idCome = getIntent().getStringExtra("id");
			
			userId = getIntent().getStringExtra("userId");
			if (userId != null && !userId.equals("")) {
				userLayout.setVisibility(View.VISIBLE);
				userLayout.setOnClickListener(new AboutMeHotHeadListener(this));
			}
			
			// Posts the token and the "id" extra to hotDetailUrl; AboutMeDataCallback receives the
			// response.
			detailRequest = new RaceLoader(getApplicationContext());
			detailRequest.setListener(new AboutMeDataCallback(this));
			
			Map<String, String> params = new HashMap<String, String>();
			params.put("token", PrefsHelper.getString(getApplicationContext(), AppConstants.TOKEN));
			params.put("id", idCome);
			detailRequest.requestUrlWithParams(ApiUrls.hotDetailUrl, params);
		}
		else {
			// Every type not matched above falls here and shows the phone row.
			topBar.setTitle("关于影视街");
			findViewById(R.id.ll_phone).setVisibility(View.VISIBLE);
			webView.loadUrl(ApiUrls.aboutUrl);
			findViewById(R.id.tv_phone).setOnClickListener(new CallClickListener(this));
		}

		
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		if(requestCode == REQUEST_REFRESH && resultCode == RESULT_OK){
			if(type == 15){
				webView.loadUrl(ApiUrls.agencyTypeUrl.concat(PrefsHelper.getString(getApplicationContext(), AppConstants.TOKEN)
						.concat("&user_id=").concat(PrefsHelper.getString(getApplicationContext(), AppConstants.USER_ID))));
			}
		}
	}

	private void initTopBar() {
		topBar = (MyNormalTopBar) findViewById(R.id.star_raise_list_toolbar);
		topBar.setMyNormalTopBarBac(R.drawable.break_nf);
		if (type == 4) {
			topBar.setTitleL("头条");
		}
		else if (type == 6) {
			topBar.setTitleL("发现");
		}

		topBar.setOnBackListener(new AboutMeBackClickListener(this));

		// The like icon reflects the "islike" extra: 0 shows afterlike_3, any other value shows
		// afterlike.
		if (type == 5) {
			objId = getIntent().getStringExtra("obj_id");
			int isLikeCome = getIntent().getIntExtra("islike", 0);
			if (isLikeCome == 0) {
				topBar.setShareVisibility(R.drawable.afterlike_3);
			}
			else {
				topBar.setShareVisibility(R.drawable.afterlike);
			}
			topBar.setbookxxNo(0);
			topBar.setOnShareIvListener(new AboutMeLikeClickListener(this));

			// likeRequest exists only for type 5 and stays null for every other type.
			likeRequest = new PraiseRequest(getApplicationContext());
			likeRequest.setListener(new AboutMePraiseCallback(this));
			
			topBar.setXXVisibility(true);
			topBar.setOnXXIvListener(new ConfirmClickListener(this));
		}
		
	}

	public void startShareTask() {
		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.alpha = 0.5f;
		getWindow().setAttributes(params);

		if (type == 4) {
			// Only type 4 passes its type into the popup constructor.
			sharePopup = new SharePopupWindow(this, popupClickListener, type);
		} else {
			sharePopup = new SharePopupWindow(this, popupClickListener);
		}
		sharePopup.showAtLocation(mainLayout,
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		sharePopup
				.setOnDismissListener(new AboutMePopupDismissListener(this));
	}

	@Override
	public void onBackPressed() {
		if (type == 5) {
			// Reports the like count to listeners as height, with duration fixed at 0.
			ItemInfo itemInfo= new ItemInfo();
			itemInfo.duration = 0;
			itemInfo.height = likeCount;
			EventBusHelper.getBus().post(itemInfo);
		}
		
		if (type == 2) {
			// For type 2 the main screen is started and finish() called, and control still reaches
			// super.onBackPressed() below.
			startActivity(new Intent(getApplicationContext(), CctvMainActivity.class));
			finish();
		}
		
		if (type == 15) {
			if (pageIndex > 1) {
				pageIndex--;
				webView.goBack();
			} else {
				super.onBackPressed();
			}
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onDestroy() {
		// Same teardown as the agency page: the WebView is blanked, stripped of its clients,
		// destroyed and nulled before super.onDestroy().
		webView.loadData("", "text/html", "utf-8");
		webView.clearFormData();
		webView.clearDisappearingChildren();
		webView.setWebChromeClient(null);
		webView.setWebViewClient(null);
		webView.destroyDrawingCache();
		webView.destroy();
		webView = null;

		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();

		try {
			// Reflection failures are only logged, so the activity's own pause still completes.
			Method method = webView.getClass().getMethod("onPause");
			method.invoke(webView, (Object[]) null);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		try {
			Method method = webView.getClass().getMethod("onResume");
			method.invoke(webView, (Object[]) null);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}
	}
}
