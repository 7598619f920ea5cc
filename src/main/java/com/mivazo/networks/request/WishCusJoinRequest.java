/*
 * Loads, page by page, the join list of one wish customization whose id is fixed at construction.
 * Each reply's join list is appended with addData, and the whole reply is posted to the event bus.
 * Only errors go to the callback passed to the constructor, which may be null.
 */
package com.mivazo.networks.request;

import android.content.Context;

import com.mivazo.bean.WishCusInfoBean;
import com.mivazo.config2.ApiUrls;
import com.mivazo.event.EventBusHelper;
import com.mivazo.listener.ResponseListener;
import com.mivazo.networks.BaseVolleyCallback;
import com.mivazo.networks.PagedList;
import com.mivazo.util.PrefsHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * WishCusInfo
 * 
 */
public class WishCusJoinRequest extends PageLoader<WishCusInfoBean.WishCusJoin> implements ResponseListener<WishCusInfoBean> {

	private Context context;
	private BaseVolleyCallback<WishCusInfoBean> request;
	private String wishCusId;

	/**
	 * 接口返回结果
	 * 
	 */
	public interface WishCusJoinCallback {
		public void onError(int errCode, String errMsg);
	}

	private WishCusJoinCallback callback;

	public WishCusJoinRequest(Context context, String wishId, WishCusJoinCallback cbk) {
		this.wishCusId = wishId;
		this.context = context;
		this.callback = cbk;
		pageInfo = new PagedList<WishCusInfoBean.WishCusJoin>();
		request = new com.mivazo.callbacks.WishCusInfoCallback(context);
		request.setCallback(this);
	}

	@Override
	protected void requestData() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("page", "" + pageInfo.getCurrentPage());
		// wishCusId is sent on every page request. It is set once in the constructor and has no
		// setter.
		params.put("wishCusId", wishCusId);
		params.put("token", PrefsHelper.getString(context, "TOKEN"));
		request.get(ApiUrls.wishCusDetailUrl, WishCusInfoBean.class, params, context);
	}

	@Override
	public void onSuccess(WishCusInfoBean response) {
		int totalPage = response.getResult().getTotalPage();
		// Stays true while the current page does not exceed totalPage: totalPage 2 gives true on
		// pages 1 and 2 and false on page 3. totalPage 0 gives false even on page 1.
		boolean hasNext = pageInfo.getCurrentPage() <= totalPage;
		addData(response.getResult().getWishCusJoinList(), hasNext);
		EventBusHelper.getBus().post(response);
	}

	@Override
	public void onError(int errCode, String errMsg) {
		if (null != callback) {
			callback.onError(errCode, errMsg);
		}
	}
}
