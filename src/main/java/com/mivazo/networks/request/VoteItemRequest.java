/*
 * Fetches race entry details from compPlayJoinDetailUrl, either by page or by entry id, through
 * one VoteitemCallback built in the constructor with this object as its listener. Replies reach
 * onSuccess or onError and are handed unchanged to an optional VoteItemCallback. Nothing is ever
 * added to the inherited paged list.
 */
package com.mivazo.networks.request;

import android.content.Context;

import com.mivazo.bean.VoteitemBean;
import com.mivazo.config2.ApiUrls;
import com.mivazo.listener.ResponseListener;
import com.mivazo.networks.BaseVolleyCallback;
import com.mivazo.networks.PagedList;
import com.mivazo.util.PrefsHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * VoteItem数据
 */
public class VoteItemRequest extends PageLoader<VoteitemBean> implements ResponseListener<VoteitemBean> {

	private Context context;
	private BaseVolleyCallback<VoteitemBean> request;

	/**
	 * 接口返回结果
	 */
	public interface VoteItemCallback {
		public void onSuccess(VoteitemBean voteitem);
		public void onError(int errCode, String errMsg);
	}

	private VoteItemCallback callback = null;

	public VoteItemRequest(Context context) {
		this.context = context;
		pageInfo = new PagedList<VoteitemBean>();
		request = new com.mivazo.callbacks.VoteitemCallback(context);
		request.setCallback(this);
	}

	@Override
	protected void requestData() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("page", "" + pageInfo.getCurrentPage());
		params.put("token", PrefsHelper.getString(context, "TOKEN"));
		request.get(ApiUrls.compPlayJoinDetailUrl, VoteitemBean.class, params, context);
	}

	/**
	 * 根据参赛Id获取数据，请求结果通过handleResponse回调
	 * @param joinId 参赛Id
	 */
	public void loadByPlayJoinId(String joinId) {
		Map<String, String> params = new HashMap<String, String>();
		// This call sends the entry id under playJoinId and sends no page number, so pageInfo
		// plays no part.
		params.put("playJoinId", joinId);
		params.put("token", PrefsHelper.getString(context, "TOKEN"));
		request.get(ApiUrls.compPlayJoinDetailUrl, VoteitemBean.class, params, context);
	}

	public void setListener(VoteItemCallback listener) {
		this.callback = listener;
	}

	@Override
	public void onSuccess(VoteitemBean response) {
		// With no listener the reply is dropped. Replies from a page fetch and from an id lookup
		// look the same to the listener.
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
