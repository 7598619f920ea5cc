/*
 * Fetches race entries for the current user page by page and can also send a join request for a
 * wish customization, both to the same raceByCustUrl endpoint. The constructor builds one
 * MyRaceRequest and registers this object as its listener, so replies from either call come back
 * through onSuccess and onError. Those methods pass each reply unchanged to the optional
 * MyRaceByCustCallback.
 */
package com.mivazo.networks.request;

import android.content.Context;

import com.mivazo.bean.MyRaceBean;
import com.mivazo.config2.ApiUrls;
import com.mivazo.listener.ResponseListener;
import com.mivazo.networks.BaseVolleyCallback;
import com.mivazo.networks.PagedList;
import com.mivazo.util.PrefsHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 根据用户Id获取参赛活动
 *
 */
public class MyRaceByCustRequest extends PageLoader<MyRaceBean>
		implements ResponseListener<MyRaceBean> {

	private Context context;
	private BaseVolleyCallback<MyRaceBean> request;

	/**
	 * 接口返回结果
	 *
	 */
	public interface MyRaceByCustCallback {
		public void onSuccess(MyRaceBean myRace);
		public void onError(int errCode, String errMsg);
	}

	private MyRaceByCustCallback callback = null;

	public MyRaceByCustRequest(Context context) {
		this.context = context;
		pageInfo = new PagedList<MyRaceBean>();
		request = new com.mivazo.callbacks.MyRaceRequest(context);
		// Registering this object routes replies from both requestData and joinWishCus into
		// onSuccess and onError below.
		request.setCallback(this);
	}

	@Override
	protected void requestData() {
		Map<String, String> params = new HashMap<String, String>();
		// The page number is read from the shared pageInfo when the call is made. The token is
		// read from preferences on every call, so a token saved later is used.
		params.put("page", "" + pageInfo.getCurrentPage());
		params.put("token", PrefsHelper.getString(context, "TOKEN"));
		request.get(ApiUrls.raceByCustUrl, MyRaceBean.class, params, context);
	}

	/**
	 * Joins the wish customization custId (raceByCustUrl is wishCustJoinUrl). No page is sent, so
	 * pageInfo is not involved.
	 */
	public void joinWishCus(String custId) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("custId", custId);
		params.put("token", PrefsHelper.getString(context, "TOKEN"));
		request.get(ApiUrls.raceByCustUrl, MyRaceBean.class, params, context);
	}

	public void setListener(MyRaceByCustCallback listener) {
		this.callback = listener;
	}

	@Override
	public void onSuccess(MyRaceBean response) {
		// With no listener set, the reply is dropped. There is no paging bookkeeping here because
		// addData is never called.
		if (callback != null) {
			callback.onSuccess(response);
		}
	}

	@Override
	public void onError(int errCode, String errMsg) {
		if (callback != null) {
			callback.onError(errCode, errMsg);
		}
	}
}
