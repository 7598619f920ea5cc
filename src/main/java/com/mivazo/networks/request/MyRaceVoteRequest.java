/*
 * Sends page requests and vote requests to the authVoteUrl endpoint and hands each reply to an
 * optional MyRaceCallback. One MyRaceRequest, built in the constructor with this object as its
 * listener, carries both kinds of call. The listener therefore cannot tell from the callback alone
 * whether a reply answers a page fetch or a vote.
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
 * 获取参赛活动
 *
 */
public class MyRaceVoteRequest extends PageLoader<MyRaceBean>
		implements ResponseListener<MyRaceBean> {

	private Context context;
	private BaseVolleyCallback<MyRaceBean> request;

	/**
	 * 接口返回结果
	 *
	 */
	public interface MyRaceCallback {
		public void onSuccess(MyRaceBean myRace);
		public void onError(int errCode, String errMsg);
	}

	private MyRaceCallback callback = null;

	public MyRaceVoteRequest(Context context) {
		this.context = context;
		pageInfo = new PagedList<MyRaceBean>();
		request = new com.mivazo.callbacks.MyRaceRequest(context);
		request.setCallback(this);
	}

	@Override
	protected void requestData() {
		Map<String, String> params = new HashMap<String, String>();
		// The page number is taken from pageInfo at call time. The token is re-read from
		// preferences, so a token saved later is used.
		params.put("page", "" + pageInfo.getCurrentPage());
		params.put("token", PrefsHelper.getString(context, "TOKEN"));
		request.get(ApiUrls.authVoteUrl, MyRaceBean.class, params, context);
	}

	/**
	 * Votes for the object objectId, with the scene code requestCodeEight. No page is sent and
	 * pageInfo is not used.
	 */
	public void vote(String objectId) {
		Map<String, String> params = new HashMap<String, String>();
		// The scene code goes under the key "scence", as the string form of the constant
		// requestCodeEight.
		params.put("scence", "" + ApiUrls.requestCodeEight);
		params.put("objectId", objectId);
		params.put("token", PrefsHelper.getString(context, "TOKEN"));
		request.get(ApiUrls.authVoteUrl, MyRaceBean.class, params, context);
	}

	public void setListener(MyRaceCallback listener) {
		this.callback = listener;
	}

	@Override
	public void onSuccess(MyRaceBean response) {
		// Replies are forwarded unchanged, or dropped when no listener is set. addData is never
		// called, so neither votes nor pages fill the paged list.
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
