/*
 * Keeps links inside the same WebView: each requested URL is loaded into the view and reported as
 * handled.
 */
package com.mivazo.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class VideoMenuWebViewClient extends WebViewClient {
	final VideoMenuActivity activity;
	VideoMenuWebViewClient(VideoMenuActivity activity){this.activity=activity;}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
