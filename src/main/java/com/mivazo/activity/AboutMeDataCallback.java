/*
 * Fills AboutMeActivity from a loaded detail record by parsing its JSON result and writing into
 * the activity's own fields and views: the user link, title, share image and URL, and the web
 * page. Everything is written straight into the activity, so the share listener installed here
 * reads the values stored by these lines.
 */
package com.mivazo.activity;

import android.view.View;

import com.mivazo.bean.MyRaceBean;

import org.json.JSONException;
import org.json.JSONObject;

class AboutMeDataCallback implements com.mivazo.networks.request.RaceLoader.RaceListener {

	final AboutMeActivity aboutMeActivity;
	
	AboutMeDataCallback(AboutMeActivity instance) {
		this.aboutMeActivity = instance;
	}
	
	@Override
	public void onRaceLoaded(MyRaceBean raceBean) {
		try {
			JSONObject jObject = new JSONObject(raceBean.getResult());
			// An existing userId is kept, and only a null or empty one is replaced from the
			// response.
			if (aboutMeActivity.userId == null || aboutMeActivity.userId.equals("")) {
				aboutMeActivity.userId = jObject.optString("userId");
				if (aboutMeActivity.userId != null && !aboutMeActivity.userId.equals("")) {
					aboutMeActivity.userLayout.setVisibility(View.VISIBLE);
					aboutMeActivity.userLayout.setOnClickListener(new AboutMeDataHotHeadClickListener(this));
				}
			}
			// getString throws when name, shareUrl or accessUrl is missing, so the later steps,
			// including loadUrl, are skipped.
			aboutMeActivity.shareTitle = jObject.getString("name");
			aboutMeActivity.topBar.setTitle(aboutMeActivity.shareTitle);
			JSONObject imgJObject = jObject.optJSONObject("img");
			if (imgJObject != null)
				aboutMeActivity.shareImage = imgJObject.optString("thumSmall");
			aboutMeActivity.shareUrl = jObject.getString("shareUrl");
			aboutMeActivity.topBar.setShareVisibility(true);
			aboutMeActivity.topBar
					.setOnShareIvListener(new HotHeadRefreshClickListener(this));

			aboutMeActivity.logText = jObject.getString("accessUrl");
			// Picks "&" when accessUrl already has a query string and "?" otherwise, so "x?a=1"
			// takes "&isApp=1".
			if (aboutMeActivity.logText.contains("?")) {
				aboutMeActivity.appendUrlParam("&isApp=1");
			} else {
				aboutMeActivity.appendUrlParam("?isApp=1");
			}
			aboutMeActivity.webView.loadUrl(aboutMeActivity.logText);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
	
	@Override
	public void onError(int errorCode, String errorMessage) {
		
	}
}
