/*
 * Loads paged activity lists from the activity query endpoint, sending the page number held in the
 * inherited PagedList, a type code and the saved TOKEN. The constructor makes the request object
 * call back into this loader, so every response lands in onSuccess or onError here. onSuccess
 * compares the page it asked for with the page the server reports, tells the listener when the
 * page counts as new data, stores the items and posts the whole bean on the event bus.
 */
package com.mivazo.networks.request;

import android.content.Context;
import android.util.Log;

import com.mivazo.bean.ActivityListBean;
import com.mivazo.callbacks.ActivityListRequest;
import com.mivazo.config2.ApiUrls;
import com.mivazo.event.EventBusHelper;
import com.mivazo.listener.ResponseListener;
import com.mivazo.networks.BaseVolleyCallback;
import com.mivazo.networks.PagedList;
import com.mivazo.util.PrefsHelper;

import java.util.HashMap;
import java.util.Map;

public class ActivityListLoader extends PageLoader<ActivityListBean.ShouldPlayItemInfo> implements ResponseListener<ActivityListBean>{
	private Context context;
	private BaseVolleyCallback<ActivityListBean> requester;

	public ActivityListLoader(Context ctx) {
		context = ctx;
		pageInfo = new PagedList<ActivityListBean.ShouldPlayItemInfo>();
		requester = new ActivityListRequest(context);
		requester.setCallback(this);
	}
	
	@Override
	protected void requestData() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("page", pageInfo.getCurrentPage()+"");
		map.put("type", 2+"");
		map.put("token", PrefsHelper.getString(context, "TOKEN"));
		requester.get(ApiUrls.activityQryListUrl, ActivityListBean.class, map, context);
	}
	
	/**
	 * Same request as requestData but with type 1, and it does not move the page counter, so it
	 * sends whatever page is current.
	 */
	public void requestTypeOneData() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("page", pageInfo.getCurrentPage()+"");
		map.put("type", 1+"");
		map.put("token", PrefsHelper.getString(context, "TOKEN"));
		requester.get(ApiUrls.activityQryListUrl, ActivityListBean.class, map, context);
	}
	
	public static interface ActivityListListener {
		public void onError(int flag, String msg);
		public void onActivityPageLoaded(ActivityListBean mbean, boolean isFirstPage);
	}
	
	private ActivityListListener activityListener = null;
	/**
	 * Overloads rather than overrides PageLoader.setListener, because the parameter type differs.
	 */
	public void setListener(ActivityListListener listener) {
		activityListener = listener;
	}

	@Override
	public void onSuccess(ActivityListBean mbean) {
		boolean canAddData = true;
		boolean isFirstPage = false;
		int currPage = mbean.getResult().getCurrPage();
		// A requested page beyond the server's reported page marks the data as not new; for
		// example, asking for page 3 while the server reports 2 sets canAddData to false.
		if (pageInfo.getCurrentPage() > currPage) {
			Log.i("jdoe", "----->加载完毕"+currPage);
			canAddData = false;
		}
		
		// On page 1 a reported page of 0 forces the flag back to true, so an empty first result
		// still reaches the listener and the page list.
		if (pageInfo.getCurrentPage() == 1) {
			isFirstPage = true;
			if (currPage == 0) {
				canAddData = true;
			}
		}
		
		if (activityListener != null && canAddData) {
			activityListener.onActivityPageLoaded(mbean, isFirstPage);
		}
		// Runs even when canAddData is false and passes that flag on to PagedList.setItems, so the
		// page list decides what to do with it.
		addData(mbean.getResult().getDatas(), canAddData);
		EventBusHelper.getBus().post(mbean);
	}

	@Override
	public void onError(int flag, String msg) {
		if (activityListener != null) {
			activityListener.onError(flag, msg);
		}
	}
}
