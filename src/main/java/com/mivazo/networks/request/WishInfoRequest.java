/*
 * Requests either a wish's detail from wishDetailUrl or one page of its join list from
 * wishJoinListUrl. Both go through one WishListInfoCallback registered with this object as its
 * listener. Successful replies go to the optional WishInfoCallback with isFirstPage false, errors
 * are ignored, and nothing is added to the inherited paged list.
 */
package com.mivazo.networks.request;

import android.content.Context;

import com.mivazo.bean.WishListInfoBean;
import com.mivazo.config2.ApiUrls;
import com.mivazo.listener.ResponseListener;
import com.mivazo.networks.BaseVolleyCallback;
import com.mivazo.networks.PagedList;

import java.util.HashMap;
import java.util.Map;

/**
 * WishInfoRequest
 */
public class WishInfoRequest extends PageLoader<WishListInfoBean.WishCusResult> implements ResponseListener<WishListInfoBean> {

	private Context context;
	private BaseVolleyCallback<WishListInfoBean> request;
	private int pageNumber;
	private int pageSize;
	private String wishId = "";

	/**
	 * 接口返回结果
	 * 
	 */
	public interface WishInfoCallback {
		public void onSuccess(WishListInfoBean wishListInfo, boolean isFirstPage);
	}

	private WishInfoCallback callback = null;

	public WishInfoRequest(Context context) {
		this.pageNumber = pageNumber;
		this.pageSize = pageSize;
		this.context = context;
		pageInfo = new PagedList<WishListInfoBean.WishCusResult>();
		request = new com.mivazo.callbacks.WishListInfoCallback(context);
		request.setCallback(this);
	}

	@Override
	protected void requestData() {
		Map<String, String> params = new HashMap<String, String>();
		// Unlike loadByWishId, this sends the wishId field rather than an argument. No call in
		// this class sends a token.
		params.put("WishID", wishId);
		request.get(ApiUrls.wishDetailUrl, WishListInfoBean.class, params, context);
	}

	public void loadByWishId(String wishId){
		Map<String, String> params = new HashMap<String, String>();
		params.put("WishID", wishId);
		request.get(ApiUrls.wishDetailUrl, WishListInfoBean.class, params, context);
	}

	public void loadWishPage(String wishId, int page){
		Map<String, String> params = new HashMap<String, String>();
		// The key here is lower-case wishId, unlike the WishID key used by the detail calls. The
		// page number is the caller's, not pageInfo's.
		params.put("wishId", wishId);
		params.put("page", "" + page);
		request.get(ApiUrls.wishJoinListUrl, WishListInfoBean.class, params, context);
	}

	public void setListener(WishInfoCallback listener) {
		this.callback = listener;
	}

	@Override
	public void onSuccess(WishListInfoBean response) {
		// Detail replies and join-page replies share this path, so the listener receives both with
		// isFirstPage false.
		if (callback != null) {
			callback.onSuccess(response, false);
		}

	}

	@Override
	public void onError(int errCode, String errMsg) {
	}
}
