/*
 * A general request helper. Besides the paged vote request, it lets callers call any URL with the
 * token alone, or add an id, a message type, a stored run time, or pass their own parameters.
 * Every response is parsed as MyRaceBean and handed to RaceListener.onRaceLoaded, whichever call
 * produced it. Errors go to onError, and both are dropped when no listener is set.
 */
package com.mivazo.networks.request;

import android.content.Context;

import com.mivazo.bean.MyRaceBean;
import com.mivazo.callbacks.MyRaceRequest;
import com.mivazo.config2.ApiUrls;
import com.mivazo.listener.ResponseListener;
import com.mivazo.networks.BaseVolleyCallback;
import com.mivazo.networks.PagedList;
import com.mivazo.util.PrefsHelper;

import java.util.HashMap;
import java.util.Map;

public class RaceLoader extends PageLoader<MyRaceBean> implements ResponseListener<MyRaceBean>{
	private RaceListener raceListener = null;
	private Context context;
	private BaseVolleyCallback<MyRaceBean> requester;

	public RaceLoader(Context ctx) {
		context = ctx;
		pageInfo = new PagedList<MyRaceBean>();
		requester = new MyRaceRequest(context);
		requester.setCallback(this);
	}
	
	@Override
	protected void requestData() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("page", pageInfo.getCurrentPage()+"");
		map.put("token", PrefsHelper.getString(context, "TOKEN"));
		requester.get(ApiUrls.voteUrl, MyRaceBean.class, map, context);
	}
	
	/**
	 * Sends only the token, so url must be a complete endpoint.
	 */
	public void requestUrl (String url) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("token", PrefsHelper.getString(context, "TOKEN"));
		requester.get(url, MyRaceBean.class, map, context);
	}
	
	public void requestUrlWithRunTime (int msgType, String url) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("token", PrefsHelper.getString(context, "TOKEN"));
		map.put("msgType", msgType+"");
		// runTime is read from the stored "datatime" preference; because of +"", a null value
		// would be sent as the text "null".
		map.put("runTime", PrefsHelper.getString(context, "datatime")+"");
		requester.get(url, MyRaceBean.class, map, context);
	}
	
	/**
	 * The map is sent as given with no token added, so callers must include one if the endpoint
	 * needs it.
	 */
	public void requestUrlWithParams (String url, Map<String, String> params) {
		requester.get(url, MyRaceBean.class, params, context);
	}
	
	public void requestUrlWithId (String url, String id) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("token", PrefsHelper.getString(context, "TOKEN"));
		map.put("id", id);
		requester.get(url, MyRaceBean.class, map, context);
	}
	
	public void requestUrlWithMsgType (String url, int type) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("token", PrefsHelper.getString(context, "TOKEN"));
		map.put("msgType", type+"");
		requester.get(url, MyRaceBean.class, map, context);
	}
	
	public static interface RaceListener {
		public void onRaceLoaded(MyRaceBean mbean);
		public void onError(int flag, String msg);
	}
	
	/**
	 * Overloads PageLoader.setListener with a different parameter type.
	 */
	public void setListener(RaceListener listener) {
		raceListener = listener;
	}

	@Override
	public void onSuccess(MyRaceBean mbean) {
		if (raceListener != null) {
			raceListener.onRaceLoaded(mbean);
		}
	}

	@Override
	public void onError(int flag, String msg) {
		if (raceListener != null) {
			raceListener.onError(flag, msg);
		}
	}
}
