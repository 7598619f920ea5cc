/*
 * Hosts a WebView that loads one server page chosen by the "type" extra (13, 15 or 16), each URL
 * built by appending the stored token and, for 15 and 16, "&user_id=" plus the stored user id. It
 * also shows a share popup over a dimmed window, places a phone call once call permission is
 * granted, and uploads an image picked through MultiImageSelectorActivity. loadUserInfo registers
 * an event subscriber bound to this activity. For type 15, back presses walk the WebView history
 * while pageIndex is above 1. The WebView's own pause and resume are called by reflection from the
 * activity lifecycle.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.mivazo.R;
import com.mivazo.config.AppConstants;
import com.mivazo.config2.ApiUrls;
import com.mivazo.customviews.MyNormalTopBar;
import com.mivazo.customviews.SharePopupWindow;
import com.mivazo.event.EventBusHelper;
import com.mivazo.networks.upload.MediaUploadTask;
import com.mivazo.util.UploadBytesUtils;
import com.mivazo.util.PrefsHelper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.apache.http.entity.mime.content.ByteArrayBody;

public class AboutAgencyActivity extends BaseShareActivity {

	private MyNormalTopBar topBar;
	WebView webView;
	SharePopupWindow sharePopup;
	LinearLayout mainLayout;
	/**
	 * Selects the page in onCreate; any value other than 13, 15 or 16 loads nothing.
	 */
	int type = 0;
	/**
	 * History depth for type 15; onBackPressed decrements it and goes back in the WebView instead
	 * of closing while it is above 1.
	 */
	int pageIndex = 1;
	int extraCount = 0;
	String contentTitle;
	String contentUrl;
	String contentId;
	String phoneNumber;

	private static final int REQUEST_REFRESH = 20001;
	private static final int REQUEST_OTHER = 20002;
	
	private static final int REQUEST_PICK_IMAGE = 2002;

	/**
	 * Built at construction, so each share popup item calls back into this activity.
	 */
	private View.OnClickListener popupClickListener = new AboutAgencyClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		
		type = getIntent().getIntExtra("type", 0);
		
		initTopBar();
		mainLayout = (LinearLayout) findViewById(R.id.story_info_mainlayout);
		webView = (WebView) findViewById(R.id.wv_content);
		
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setDefaultTextEncodingName("UTF-8");
		
		webView.setWebViewClient(new AboutAgencyWebClient(this));
		
		if (type == 13) {
			topBar.setTitle("");
			// The URL is plain concatenation: the base URL followed directly by the stored token.
			webView.loadUrl(ApiUrls.helpFeedbackUrl.concat(PrefsHelper.getString(getApplicationContext(), AppConstants.TOKEN)));
		}
		else if (type == 15) {
			topBar.setTitle("");
			webView.loadUrl(ApiUrls.agencyTypeUrl.concat(PrefsHelper.getString(getApplicationContext(), AppConstants.TOKEN)
					.concat("&user_id=").concat(PrefsHelper.getString(getApplicationContext(), AppConstants.USER_ID))));
		}
		else if (type == 16) {
			topBar.setTitle("");
			webView.loadUrl(ApiUrls.artistStarUrl.concat(PrefsHelper.getString(getApplicationContext(), AppConstants.TOKEN)
					.concat("&user_id=").concat(PrefsHelper.getString(getApplicationContext(), AppConstants.USER_ID))));
		}
		
		loadUserInfo();
	}

	/**
	 * Window alpha is lowered to 0.5 before the popup is shown anchored bottom-centre of
	 * mainLayout; AgencyPopupDismissListener is handed this activity when the popup closes.
	 */
	public void startShareTask() {
		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.alpha = 0.5f;
		getWindow().setAttributes(params);

		sharePopup = new SharePopupWindow(this, popupClickListener);
		sharePopup.showAtLocation(mainLayout,
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		sharePopup
				.setOnDismissListener(new AgencyPopupDismissListener(this));
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
										   @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// 1111 is the request code for the call permission; only the first grant result is
		// checked.
		if (requestCode == 1111) {
			// an interrupted permission request delivers no results
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				Intent phoneIntent = new Intent();
				phoneIntent.setAction(Intent.ACTION_CALL);
				// An empty phoneNumber, as judged by isEmpty2, falls back to the fixed number.
				phoneIntent.setData(Uri.parse("tel:" + (isEmpty2(phoneNumber) ? "400-000-0000"
						: phoneNumber)));
				startActivity(phoneIntent);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// For type 16 the page reloads on any returning result, whatever its request code.
		if (type == 16) {
			webView.reload();
		}
		
		if(requestCode == REQUEST_REFRESH && resultCode == RESULT_OK){
			if(type == 15){
				// Rebuilds the type 15 URL from preferences, so a token or user id changed by the
				// child screen is picked up.
				webView.loadUrl(ApiUrls.agencyTypeUrl.concat(PrefsHelper.getString(getApplicationContext(), AppConstants.TOKEN)
						.concat("&user_id=").concat(PrefsHelper.getString(getApplicationContext(), AppConstants.USER_ID))));
			}
		}
		else if (requestCode == REQUEST_PICK_IMAGE) {
			if (resultCode == RESULT_OK) {
				// data is dereferenced here without a null check; a RESULT_OK from the picker is
				// expected to carry it.
				ArrayList<String> paths = data
						.getStringArrayListExtra("select_result");
				if (paths != null && paths.size() > 0) {
					HashMap<String, String> params = new HashMap<String, String>();
					ArrayList<ByteArrayBody> files = new ArrayList<ByteArrayBody>();
					for (int i = 0; i < paths.size(); i++) {
						// Each image is compressed with the bounds 800 and 480 and wrapped as a
						// multipart body named "test.jpg".
						ByteArrayBody byteArrayBody = new ByteArrayBody(
								UploadBytesUtils.compressImage(paths.get(0), 800, 480),
								"test.jpg");
						files.add(byteArrayBody);
					}
					// Uploaded to starIdcardImgUrl with an empty parameter map.
					new MediaUploadTask(getApplicationContext(), files,
							ApiUrls.starIdcardImgUrl, params).execute();
				}
			}
		}
	}

	private void loadUserInfo() {
		EventBusHelper.attachComponent(this, new AboutAgencyUploadSubscriber(this)).register();
	}
	
	/**
	 * Asks for one image with the camera offered; the result returns to onActivityResult under
	 * REQUEST_PICK_IMAGE.
	 */
	final void openImagePicker() {
		Intent intent = new Intent(AboutAgencyActivity.this, MultiImageSelectorActivity.class);
		intent.putExtra("show_camera", true);
		intent.putExtra("max_select_count", 1);
		intent.putExtra("select_count_mode", 1);
		startActivityForResult(intent, REQUEST_PICK_IMAGE);
		
	}
	
	private void initTopBar() {
		topBar = (MyNormalTopBar) findViewById(R.id.star_raise_list_toolbar);
		topBar.setMyNormalTopBarBac(R.drawable.break_nf);

		topBar.setOnBackListener(new AboutAgencyBackClickListener(this));

	}

	@Override
	public void onBackPressed() {
		// Example: at pageIndex 3 a back press sets it to 2 and calls goBack(); at 1 the activity
		// closes.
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
		// The WebView is blanked and stripped of its clients before destroy(), then nulled, so no
		// lifecycle code may touch it after this point.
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
			// Any of the three reflection exceptions is only logged, so the activity's own pause
			// still completes.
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
			// Mirrors onPause: resumes the WebView by reflection and only logs failures.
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
