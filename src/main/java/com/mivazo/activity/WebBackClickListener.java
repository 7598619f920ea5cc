/*
 * Steps back in WebView history while historyDepth exceeds 1, decrementing it, and finishes the
 * activity otherwise.
 */
package com.mivazo.activity;

import android.view.View;

class WebBackClickListener implements View.OnClickListener{final CooperationWebActivity activity;WebBackClickListener(CooperationWebActivity activity){this.activity=activity;}@Override
	public void onClick(View arg0) {if (activity.historyDepth >1) {activity.historyDepth--;activity.webView.goBack();} else {activity.finish();}}}
