/*
 * Sends the same wish detail and join-page requests as WishInfoRequest, except that the detail
 * calls also send the token saved in preferences. Both kinds of call share one
 * WishListInfoCallback wired to this object. Each successful reply reaches the optional
 * WishListInfoCallback with isFirstPage false, errors are ignored, and nothing is added to the
 * inherited paged list.
 */
package com.mivazo.networks.request;

import android.content.Context;

import com.mivazo.bean.WishListInfoBean;
import com.mivazo.config2.ApiUrls;
import com.mivazo.listener.ResponseListener;
import com.mivazo.networks.BaseVolleyCallback;
import com.mivazo.networks.PagedList;
import com.mivazo.util.PrefsHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * WishListInfoRequest
 */
public class WishListInfoRequest extends PageLoader<WishListInfoBean.WishCusResult> implements ResponseListener<WishListInfoBean> {

	private Context context;
	private BaseVolleyCallback<WishListInfoBean> request;
	private int pageNumber;
	private int pageSize;
	private String wishId = "";

	/**
	 * 接口返回结果
	 * 
	 */
	public interface WishListInfoCallback {
		public void onSuccess(WishListInfoBean wishListInfo, boolean isFirstPage);
	}

	private WishListInfoCallback callback = null;

	public WishListInfoRequest(Context context) {
		this.context = context;
		pageInfo = new PagedList<WishListInfoBean.WishCusResult>();
		request = new com.mivazo.callbacks.WishListInfoCallback(context);
		request.setCallback(this);
	}

	@Override
	protected void requestData() {
		Map<String, String> params = new HashMap<String, String>();
		// Sends the wishId field rather than an argument, together with the token. No page number
		// is sent, so pageInfo does not affect this call.
		params.put("WishID", wishId);
		params.put("token", PrefsHelper.getString(context, "TOKEN"));
		request.get(ApiUrls.wishDetailUrl, WishListInfoBean.class, params, context);
	}

	public void loadByWishId(String wishId){
		Map<String, String> params = new HashMap<String, String>();
		params.put("WishID", wishId);
		params.put("token", PrefsHelper.getString(context, "TOKEN"));
		request.get(ApiUrls.wishDetailUrl, WishListInfoBean.class, params, context);
	}

	/**
	 * Unlike the detail calls, this join-page request sends no token, and the page comes from the
	 * caller rather than from pageInfo.
	 */
	public void loadWishPage(String wishId, int page){
		Map<String, String> params = new HashMap<String, String>();
		params.put("wishId", wishId);
		params.put("page", "" + page);
		request.get(ApiUrls.wishJoinListUrl, WishListInfoBean.class, params, context);
	}

	public void setListener(WishListInfoCallback listener) {
		this.callback = listener;
	}

	@Override
	public void onSuccess(WishListInfoBean response) {
		// The listener gets every reply, detail or join page, with isFirstPage false.
		if (callback != null) {
			callback.onSuccess(response, false);
		}

	}

	@Override
	public void onError(int errCode, String errMsg) {
	}
}
