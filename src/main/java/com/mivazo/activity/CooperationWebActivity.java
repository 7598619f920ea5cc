/*
 * Hosts a cooperation web page in a JavaScript-enabled WebView. It loads the url from the Intent
 * with the saved token appended, and finishes at once when no url is given. A shareTitle query
 * parameter in that url turns on a share button whose target is the url cut before the share
 * parameters. It also starts a server request handled by CooperationUserCallback and registers an
 * UploadResultHandler on the event bus. A photo picked through pickImage is uploaded with
 * MediaUploadTask. Back presses step through page history before leaving.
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
import com.mivazo.bean.HomeListBean;
import com.mivazo.config2.ApiUrls;
import com.mivazo.customviews.MyNormalTopBar;
import com.mivazo.customviews.SharePopupWindow;
import com.mivazo.event.EventBusHelper;
import com.mivazo.networks.request.RaceLoader;
import com.mivazo.networks.upload.MediaUploadTask;
import com.mivazo.util.UploadBytesUtils;
import com.mivazo.util.PrefsHelper;
import com.mivazo.widget.InterviewPopup;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.apache.http.entity.mime.content.ByteArrayBody;

public class CooperationWebActivity extends BaseShareActivity {

    /**
     * Request code for the single-photo picker started by pickImage.
     */
    private static final int REQUEST_SELECT_PHOTO = 2002;

    MyNormalTopBar topBar;
    WebView webView;
    SharePopupWindow shareDialog;

    LinearLayout contentLayout;
    InterviewPopup loadingOverlay;

    private int code = 0;
    private String url = "";
    /**
     * While this is above 1, onBackPressed steps the WebView back and decrements it. At 1, the
     * activity closes normally.
     */
    int historyDepth = 1;
    int pageIndex = 0;

    HomeListBean.User author = null;

    String shareTitle;
    String shareImg;
    String shareUrl;

    /**
     * Number dialed when permission request 11 is granted.
     */
    String phone = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        this.code = this.getIntent().getIntExtra("code", 0);
        this.url = this.getIntent().getStringExtra("url");

        RaceLoader raceLoader = new RaceLoader(getApplicationContext());
        raceLoader.setListener(new CooperationUserCallback(this));
        // The listener is set on the line above, before the request is sent.
        raceLoader.requestUrl(ApiUrls.ysjCsUrl);

        initTopBar();

        contentLayout = (LinearLayout) findViewById(R.id.story_info_mainlayout);
        webView = (WebView) findViewById(R.id.wv_content);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.setWebViewClient(new CooperationWebViewClient(this));

        requestData();

        if (this.url != null && !this.url.equals("")) {

            String token = PrefsHelper.getStringOrDefault(this.getApplicationContext(), "TOKEN", "");
            // The token is appended only when the url has none and a token is saved. The separator
            // depends on whether a query already exists: page?id=5 becomes
            // page?id=5&token=T&isApp=1, and page becomes page?token=T&isApp=1.
            if (!this.url.contains("token") && !token.equals("")) {
                this.url += (this.url.contains("?") ? "&" : "?") + "token=" + token + "&isApp=1";
            }

            // Share data is parsed from the original Intent url, not the token-extended one, so
            // the token never enters shareUrl.
            String shareUrl = getIntent().getStringExtra("url");

            Uri uri = Uri.parse(shareUrl);

            this.shareTitle = uri.getQueryParameter("shareTitle");
            if (this.shareTitle != null && !this.shareTitle.equals("")) {

                this.shareImg = uri.getQueryParameter("shareImg");

                // Cuts the url at the share parameters. For a?x=1&shareTitle=T&shareImg=I, the
                // ?shareTitle search fails, &shareTitle is found, and shareUrl becomes a?x=1. An
                // index of 0 is treated as not found.
                int shareTitleIndex = shareUrl.indexOf("?shareTitle");
                if (shareTitleIndex > 0) {
                    this.shareUrl = shareUrl.substring(0, shareUrl.indexOf("?shareTitle"));
                } else {
                    shareTitleIndex = shareUrl.indexOf("&shareTitle");
                    if (shareTitleIndex > 0) {
                        this.shareUrl = shareUrl.substring(0, shareUrl.indexOf("&shareTitle"));
                    } else {
                        this.shareUrl = shareUrl;
                    }
                }

                // The share button is shown only when a non-empty shareTitle is present.
                topBar.setflash(R.drawable.break_share);
                topBar.setflashL(new ShareClickListener(this));
            }

            webView.loadUrl(this.url);
        } else {
            // With no url there is nothing to show, so the activity closes.
            this.finish();
        }
    }

    private View.OnClickListener shareClickListener = new CollectPopupClickListener(this);

    public void startShareTask() {
        // Dims the whole window to half opacity behind the share popup.
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.alpha = 0.5f;

        this.getWindow().setAttributes(lp);

        shareDialog = new SharePopupWindow(this, shareClickListener);
        shareDialog.showAtLocation(contentLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        shareDialog.setOnDismissListener(new CooperationWebWindowAlphaResetListener(this));
    }

    private void requestData() {
        EventBusHelper.attachComponent(this, new UploadResultHandler(this)).register();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SELECT_PHOTO && resultCode == RESULT_OK) {

            // Builds one compressed ByteArrayBody (limits 800 and 480) per returned path. It then
            // uploads them with empty params in a background task.
            ArrayList<String> result = data.getStringArrayListExtra("select_result");
            if (result != null && result.size() > 0) {

                HashMap<String, String> parames = new HashMap<String, String>();
                ArrayList<ByteArrayBody> medias = new ArrayList<ByteArrayBody>();
                for (int i = 0; i < result.size(); i++) {
                    ByteArrayBody image = new ByteArrayBody(UploadBytesUtils.compressImage(result.get(0), 800, 480), "test.jpg");
                    medias.add(image);
                }

                MediaUploadTask mediaUploadTask = new MediaUploadTask(this.getApplicationContext(), medias, ApiUrls.starIdcardImgUrl, parames);
                mediaUploadTask.execute();
            }
        }
    }

    final void pickImage() {
        Intent i = new Intent(CooperationWebActivity.this, MultiImageSelectorActivity.class);
        i.putExtra("show_camera", true);
        // Single-select mode with the camera offered. The result comes back under
        // REQUEST_SELECT_PHOTO.
        i.putExtra("max_select_count", 1);
        i.putExtra("select_count_mode", 1);
        startActivityForResult(i, REQUEST_SELECT_PHOTO);
    }

    private void initTopBar() {

        topBar = (MyNormalTopBar) findViewById(R.id.star_raise_list_toolbar);
        topBar.setMyNormalTopBarBac(R.drawable.break_nf);
        topBar.setTitleL("合作服务");
        topBar.setTitle(getIntent().getStringExtra("name"));
        topBar.setOnBackListener(new WebBackClickListener(this));
        topBar.setShareVisibility(R.drawable.wdy_xcfl_9);
        topBar.setOnShareIvListener(new ServiceClickListener(this));
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions, @NonNull final int[] grantResults) {
        // Request code 11. A grant dials phone with ACTION_CALL; a denial or an empty result does
        // nothing.
        if (requestCode == 11) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_CALL);

                Uri data = Uri.parse("tel:" + phone);
                intent.setData(data);
                startActivity(intent);
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onBackPressed() {
        if (historyDepth > 1) {
            historyDepth--;
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Blanks the page and detaches both clients before destroy, then nulls the field. Any
        // later use of webView in this activity would throw.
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
        // Calls WebView.onPause by reflection, so a missing or failing method is only logged and
        // the activity still pauses.
        try {
            webView.getClass()
                    .getMethod("onPause")
                    .invoke(webView, (Object[]) null);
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
        // Mirrors onPause, resuming the WebView by reflection when the activity returns to the
        // foreground.
        try {
            webView.getClass()
                    .getMethod("onResume")
                    .invoke(webView, (Object[]) null);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }
}
