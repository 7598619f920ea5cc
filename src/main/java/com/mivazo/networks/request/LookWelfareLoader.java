/*
 * Requests welfare lists from one endpoint, either page by page through requestData or for a
 * single object through requestWelfare. Each successful response is handed whole to the
 * LookWelfareListener. onError has an empty body, so a failed request produces no callback.
 */
package com.mivazo.networks.request;

import android.content.Context;

import com.mivazo.bean.LookWelfareBean;
import com.mivazo.callbacks.LookWelfareRequest;
import com.mivazo.config2.ApiUrls;
import com.mivazo.listener.ResponseListener;
import com.mivazo.networks.BaseVolleyCallback;
import com.mivazo.networks.PagedList;
import com.mivazo.util.PrefsHelper;

import java.util.HashMap;
import java.util.Map;

public class LookWelfareLoader extends PageLoader<LookWelfareBean.LookWelfareInfo> implements ResponseListener<LookWelfareBean>{
	private Context context;
	private BaseVolleyCallback<LookWelfareBean> requester;

	public LookWelfareLoader(Context ctx) {
		context = ctx;
		pageInfo = new PagedList<LookWelfareBean.LookWelfareInfo>();
		requester = new LookWelfareRequest(context);
		requester.setCallback(this);
	}
	
	@Override
	protected void requestData() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("page", pageInfo.getCurrentPage()+"");
		map.put("token", PrefsHelper.getString(context, "TOKEN"));
		requester.get(ApiUrls.welfareListUrl, LookWelfareBean.class, map, context);
	}
	
	/**
	 * Uses the same URL as requestData but sends the object id, scene and welfare type instead of
	 * a page and token; the type goes out as its decimal text.
	 */
	public void requestWelfare (String objectid, String scence, int type) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("objectId", objectid);
		map.put("scence", scence);
		map.put("welfareType", type+"");
		requester.get(ApiUrls.welfareListUrl, LookWelfareBean.class, map, context);
	}

	
	private LookWelfareListener welfareListener = null;
	public static interface LookWelfareListener {
		public void onLoaded(LookWelfareBean lbean);
	}
	/**
	 * Overloads PageLoader.setListener with a different parameter type.
	 */
	public void setListener(LookWelfareListener listener) {
		welfareListener = listener;
	}
	
	@Override
	public void onError(int flag, String msg) {
		
	}
	@Override
	public void onSuccess(LookWelfareBean lbean) {
		if (welfareListener != null) {
			welfareListener.onLoaded(lbean);
		}
	}
}
