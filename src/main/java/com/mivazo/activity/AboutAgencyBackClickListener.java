/*
 * Handles the back button: with type 15 it steps back through WebView history while pageIndex
 * exceeds 1, otherwise it finishes the activity.
 */
package com.mivazo.activity;

import android.view.View;

class AboutAgencyBackClickListener implements View.OnClickListener{final AboutAgencyActivity activity;AboutAgencyBackClickListener(AboutAgencyActivity activity){this.activity=activity;}@Override
	public void onClick(View arg0) {if (activity.type == 15) {if (activity.pageIndex > 1) {activity.pageIndex--;activity.webView.goBack();} else {activity.finish();}} else {activity.finish();}}}
