/*
 * Loads the URL from the video_url extra into a WebView under a top bar titled 视频. The bar's back
 * action goes to VideoMenuBackClickListener. JavaScript is enabled, the page is fitted to the
 * screen width, and media may start without a user tap. The WebView is paused and destroyed along
 * with the activity.
 */
package com.mivazo.activity;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.mivazo.R;
import com.mivazo.customviews.MyNormalTopBar;

/**
 * Plays a video (extra "video_url") in a WebView, with a back button.
 */
public class VideoMenuActivity extends BaseActivity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the about-screen layout, which must contain both star_raise_list_toolbar and
        // wv_content for the lookups below.
        setContentView(R.layout.activity_about);

        MyNormalTopBar topBar = (MyNormalTopBar) findViewById(R.id.star_raise_list_toolbar);
        topBar.setTitle("视频");
        topBar.setOnBackListener(new VideoMenuBackClickListener(this));

        webView = (WebView) findViewById(R.id.wv_content);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        webView.setWebViewClient(new VideoMenuWebViewClient(this));
        webView.setWebChromeClient(new WebChromeClient());
        webView.loadUrl(getIntent().getStringExtra("video_url"));
    }

    @Override
    protected void onPause() {
        // The WebView is paused before the activity's own pause, so its work stops while the
        // screen is hidden.
        webView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // After destroy the WebView must not be used again.
        webView.destroy();
        super.onDestroy();
    }
}
