/*
 * Returns an uploaded image to the web page. On code 0 the original path from the event data and
 * pageIndex go to the page's uploadCallback JavaScript function; other codes show the message.
 */
package com.mivazo.activity;

import com.mivazo.event.BaseEventSubscriber;
import com.mivazo.event.ResultEvent;
import com.mivazo.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadResultHandler extends BaseEventSubscriber{final CooperationWebActivity activity;UploadResultHandler(CooperationWebActivity activity){this.activity=activity;}
	public void onEvent(ResultEvent event) {if (event.code == 0) {try {JSONObject eventData = new JSONObject(event.data);String imagePath = eventData.optString("original");activity.webView.loadUrl("javascript:uploadCallback('"+ imagePath + "','" + activity.pageIndex + "')");} catch (JSONException e) { e.printStackTrace();}} else {ToastUtils.show(activity.getApplicationContext(),event.message);}}}
