/*
 * Shows the diamond VIP page: a web view loading ApiUrls.diamondVipUrl above a header with the
 * user's avatar, nickname, a badge and a button whose label offers either opening or renewing. The
 * header is drawn by the same rule in three places: from stored prefs in onCreate, from the server
 * reply to ApiUrls.mineVipInfoUrl, and from prefs again in each onResume. A logged-in user's
 * button tap opens VipListActivity for a result, and a RESULT_OK from it closes this page with
 * RESULT_OK too. Logged-out users are sent to LoginActivity before any view is bound, which is why
 * the lifecycle methods check webView for null.
 */
package com.mivazo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivazo.R;
import com.mivazo.app.MyApplication;
import com.mivazo.bean.MyRaceBean;
import com.mivazo.bean.HomeListBean;
import com.mivazo.config2.ApiUrls;
import com.mivazo.customviews.MyNormalTopBar;
import com.mivazo.networks.request.RaceLoader;
import com.mivazo.util.AppUtils;
import com.mivazo.util.ConfirmDialogs;
import com.mivazo.util.PrefsHelper;
import com.mivazo.widget.MyWebView;

import org.json.JSONObject;

import java.lang.reflect.InvocationTargetException;

public class VipWebActivity extends BaseActivity implements View.OnClickListener{
	private RaceLoader dataLoader;
	HomeListBean.User user = null;
	TextView vipText;
	
	/**
	 * Request code for VipListActivity; onActivityResult acts only on results that carry this
	 * code.
	 */
	private static final int REQUEST_CODE_VIP_LIST = 2001;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vip_web_new_activity);
		// finish() only schedules the close, so return here to stop the rest of onCreate for a
		// logged-out user.
		if (!AppUtils.isLoggedIn(getApplicationContext())) {
			startActivity(new Intent(getApplicationContext(),LoginActivity.class));
			finish();
			return;
		}
		initTopBar();
		// Prompts the user to complete the profile only when no mobile number is stored and
		// USERFLAG differs from its default "0".
		if(PrefsHelper.getString(MyApplication.appContext, "MOBILE").toString().equals("") && 
        		!PrefsHelper.getStringOrDefault(getApplicationContext(), "USERFLAG", "0").equals("0")){
        	 ConfirmDialogs.showCancelableDialog(this, "温馨提示", "系统检测到您还未完善资料，完善后享受聚星汇更多服务", "去完善", "取消", new VipWebActivityRegisterGuideCompletion(this), new VipWebCloseListener(this));
        }
		webView = (MyWebView)findViewById(R.id.web_activity_web);
		
		// JavaScript is turned on, and wide viewport plus overview mode make the page scale to the
		// screen width; UTF-8 is the fallback encoding for pages that declare none.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setDefaultTextEncodingName("UTF-8");
		
		// Scroll and page-load callbacks are built from this activity and attached before loadUrl,
		// so the first load already goes through the client.
		webView.setOnScrollListener(new VipWebScrollListener(this));
		webView.setWebViewClient(new VipWebViewClient(this));
		webView.loadUrl(ApiUrls.diamondVipUrl);
		
        handLayout = (LinearLayout) this.findViewById(R.id.hand);
		headImage = (ImageView) this.findViewById(R.id.mine_head_image);
		headImage.setOnClickListener(this);
		vipBadgeImage = (ImageView) this.findViewById(R.id.mine_head_image_v);
		nameText = (TextView) this.findViewById(R.id.other_head_name);
		vipText = (TextView) this.findViewById(R.id.other_head_vip);
		vipButton = (TextView) this.findViewById(R.id.wv_content_btn);
		vipButton.setOnClickListener(this);
		
		// Badge rule: viptag "0" means not a VIP. In that case authtag "0" hides the badge, "2"
		// picks cctv_show_vip_3 and any other value picks cctv_show_vip_1, and both labels offer
		// opening. Any other viptag shows cctv_show_vip_2 and the renewal labels. For example,
		// viptag "0" with authtag "1" gives cctv_show_vip_1 and the opening label.
		if(PrefsHelper.getStringOrDefault(getApplicationContext(), "viptag", "0").equals("0")){
			if(PrefsHelper.getStringOrDefault(getApplicationContext(), "authtag", "0").equals("0")){
				vipBadgeImage.setVisibility(View.GONE);
			}else if(PrefsHelper.getStringOrDefault(getApplicationContext(), "authtag", "0").equals("2")){
				vipBadgeImage.setBackgroundResource(R.drawable.cctv_show_vip_3);
			}else{
				vipBadgeImage.setBackgroundResource(R.drawable.cctv_show_vip_1);
			}
			vipText.setText("开通钻石VIP");
			vipButton.setText("开通钻石VIP");
		}else{

			vipBadgeImage.setBackgroundResource(R.drawable.cctv_show_vip_2);
			vipText.setText("续费钻石VIP");
			vipButton.setText("续费钻石VIP");
			 
		}

		// An empty or missing HEADICON falls back to the bundled head_own drawable instead of
		// loading an image.
		if(!PrefsHelper.getStringOrDefault(getApplicationContext(), "HEADICON", "").equals("")){
			imageLoader.displayImage(PrefsHelper.getString(getApplicationContext(), "HEADICON"), headImage, imageLoaderConfig);
		}else{
			headImage.setBackgroundResource(R.drawable.head_own);
		}
		nameText.setText(PrefsHelper.getString(getApplicationContext(), "NICKNAME"));
		dataLoader = new RaceLoader(getApplicationContext());
		// The anonymous listener first forwards each event to VipUserInfoCallback, then redraws
		// the header from the reply.
		final VipUserInfoCallback userInfo = new VipUserInfoCallback(this);
		dataLoader.setListener(new RaceLoader.RaceListener() {
			public void onRaceLoaded(MyRaceBean sender) {
				userInfo.onRaceLoaded(sender);
				// Any parse error or missing key is caught and ignored, leaving the header as it
				// was drawn up to that point.
				try {
					final JSONObject ObjectData = new JSONObject(sender.getResult());
					// Visibility is reset first because an earlier pass may have hidden the badge,
					// and setBackgroundResource alone would not bring it back.
					vipBadgeImage.setVisibility(View.VISIBLE);
					// Same badge rule as the prefs version, but reading the reply's "vipTag" and
					// "isAuth" keys.
					if(ObjectData.getString("vipTag").equals("0")){
						if(ObjectData.getString("isAuth").equals("0")){
							vipBadgeImage.setVisibility(View.GONE);
						}else if(ObjectData.getString("isAuth").equals("2")){
							vipBadgeImage.setBackgroundResource(R.drawable.cctv_show_vip_3);
						}else{
							vipBadgeImage.setBackgroundResource(R.drawable.cctv_show_vip_1);
						}
						vipText.setText("开通钻石VIP");
						vipButton.setText("开通钻石VIP");
					}else{

					vipBadgeImage.setBackgroundResource(R.drawable.cctv_show_vip_2);
						vipText.setText("续费钻石VIP");
						vipButton.setText("续费钻石VIP");
					}
				} catch (Exception ex) {
				}
			}

			// Errors are only forwarded, so the header keeps its prefs-based state.
			public void onError(int flag, String msg) {
				userInfo.onError(flag, msg);
			}
		});
		String url = ApiUrls.mineVipInfoUrl;
		dataLoader.requestUrl(url);
	}

	
	
	private MyWebView webView;
	/**
	 * vip部分
	 */
	LinearLayout handLayout;
	private ImageView headImage;
	private ImageView vipBadgeImage;
	private TextView nameText;
	private TextView vipButton;
	
 	/**
 	 * Sets the title and a back listener, and shows the share icon slot with the wdy_xcfl_9
 	 * drawable; tapping that icon goes to VipChatClickListener.
 	 */
 	private void initTopBar() {
		topBar = (MyNormalTopBar) findViewById(R.id.star_raise_list_toolbar);
		topBar.setTitle("钻石VIP");
		topBar.setOnBackListener(new VipWebCloseClick(this));
		topBar.setShareVisibility(R.drawable.wdy_xcfl_9);
		topBar.setOnShareIvListener(new VipChatClickListener(this));
	}

	private MyNormalTopBar topBar;

	/**
	 * Starts RegisterGuideActivity with USERFLAG (default "0") as the "roleid" extra and closes
	 * this page.
	 */
	private class CompleteProfileAction implements Runnable{

		@Override
		public void run() {

			Intent intent = new Intent(getApplicationContext(), RegisterGuideActivity.class);
			intent.putExtra("roleid", PrefsHelper.getStringOrDefault(getApplicationContext(), "USERFLAG", "0"));
			startActivity(intent);
			finish();
		}
	}
	private class CancelAction implements Runnable{
		@Override
		public void run() {
			
		}
	}

	@Override
	protected void onDestroy() {
		// webView is still null when onCreate returned early for a logged-out user, so there is
		// nothing to tear down.
		if (webView == null) {
			super.onDestroy();
			return;
		}
		// Blanks the page and detaches both clients before destroy, then nulls the field so later
		// lifecycle calls skip the web view.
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
		if (webView == null) {
			return;
		}
		try {
			// WebView.onPause is called by reflection; if the lookup or the call fails, the stack
			// trace is printed and pausing continues.
			webView.getClass().getMethod("onPause").invoke(webView, (Object[]) null);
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
		if (webView == null) {
			return;
		}
		try {
			// Resumes the web view the same way, then repaints the header from stored prefs with
			// the onCreate badge rule, resetting visibility first so a hidden badge can reappear.
			webView.getClass().getMethod("onResume").invoke(webView, (Object[]) null);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}
		vipBadgeImage.setVisibility(View.VISIBLE);
		if(PrefsHelper.getStringOrDefault(getApplicationContext(), "viptag", "0").equals("0")){
			if(PrefsHelper.getStringOrDefault(getApplicationContext(), "authtag", "0").equals("0")){
							vipBadgeImage.setVisibility(View.GONE);
			}else if(PrefsHelper.getStringOrDefault(getApplicationContext(), "authtag", "0").equals("2")){
				vipBadgeImage.setBackgroundResource(R.drawable.cctv_show_vip_3);
			}else{
				vipBadgeImage.setBackgroundResource(R.drawable.cctv_show_vip_1);
			}
			vipText.setText("开通钻石VIP");
			vipButton.setText("开通钻石VIP");
		}else{
		
		vipBadgeImage.setBackgroundResource(R.drawable.cctv_show_vip_2);
			vipText.setText("续费钻石VIP");
			vipButton.setText("续费钻石VIP");
		}
	}


	
	 @Override
	public void onClick(View view) {
		switch(view.getId()){
		case R.id.mine_head_image:
			Intent intent = new Intent();
			break;
		// Logged-in users go to VipListActivity, whose result comes back to onActivityResult;
		// other users go to LoginActivity with no result expected.
		case R.id.wv_content_btn:
			if(AppUtils.isLoggedIn(getApplicationContext())){
				Intent intentd = new Intent(getApplicationContext(), VipListActivity.class);
				startActivityForResult(intentd, REQUEST_CODE_VIP_LIST);
				
			}else{
				startActivity(new Intent(getApplicationContext(), LoginActivity.class));	
			}
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Acts only on a RESULT_OK for the VIP list request: this page reports RESULT_OK with an
		// empty intent to its own caller and closes. Any other result leaves the page open.
		if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_VIP_LIST) {
			setResult(Activity.RESULT_OK, new Intent());
			finish();
			
		}
	}

}
