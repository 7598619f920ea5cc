/*
 * Handles three requests through one ReviewRequest requester: a paged review list from
 * reviewQueryListUrl, collect and cancelCollect. All three replies arrive in the same onSuccess.
 * That method passes no data and does not say which request finished, so a caller must track what
 * it last sent. No reply is added to pageInfo. pageInfo only supplies the page number for
 * requestData.
 */
package com.mivazo.networks.request;

import android.content.Context;

import com.mivazo.bean.ReviewBean;
import com.mivazo.callbacks.ReviewRequest;
import com.mivazo.config2.ApiUrls;
import com.mivazo.listener.ResponseListener;
import com.mivazo.networks.BaseVolleyCallback;
import com.mivazo.networks.PagedList;
import com.mivazo.util.PrefsHelper;

import java.util.HashMap;
import java.util.Map;

public class ReviewListLoader
							extends PageLoader<ReviewBean>
							implements ResponseListener<ReviewBean>{
	private BaseVolleyCallback<ReviewBean> requester;
	private Context context;
	
	public ReviewListLoader(Context context){
		this.context = context;
		pageInfo = new PagedList<ReviewBean>();
		requester = new ReviewRequest(context);
		requester.setCallback(this);
	}

	
	@Override
	protected void requestData() {
		Map<String, String> map = new HashMap<String, String>();
		// The page comes from pageInfo, so the page advancing is left to PageLoader.
		map.put("page", pageInfo.getCurrentPage() + "");
		map.put("token", PrefsHelper.getString(context, "TOKEN"));
		requester.get(ApiUrls.reviewQueryListUrl, ReviewBean.class, map,
				context);
	}
	

	/**
	 * Collects (favourites) the object: sends module and objectId to collectUrl; no page number is
	 * sent.
	 */
	public void collect(int module, String objectId){
		Map<String, String> map = new HashMap<String, String>();
		map.put("token", PrefsHelper.getString(context, "TOKEN"));
		// module is an int and is sent as its decimal string, e.g. 3 becomes "3".
		map.put("module", module + "");
		map.put("objectId", objectId);
		requester.get(ApiUrls.collectUrl, ReviewBean.class, map,
				context);
	}
	
	/**
	 * Cancels the collection: same parameters as collect, but sent to collectCancelUrl.
	 */
	public void cancelCollect(int module, String objectId){
		Map<String, String> map = new HashMap<String, String>();
		map.put("token", PrefsHelper.getString(context, "TOKEN"));
		// Same parameter map as collect; only the URL differs.
		map.put("module", module + "");
		map.put("objectId", objectId);
		requester.get(ApiUrls.collectCancelUrl, ReviewBean.class, map,
				context);
	}
	
	/**
	 * @description 监听回调接口
	 */
	private ReviewCallback listener;
	public void setListener(ReviewCallback listener) {
		this.listener = listener;
	}
	/**
	 * @description 评论列表回调
	 */
	public interface ReviewCallback{
		/**
		 * 获取评论成功回调
		 */
		void onSuccess();
		/**
		 * 获取评论失败回调
		 */
		void onError(int errorCode, String reason);
	}


	/**
	 * The ReviewBean is dropped. The listener learns only that some request succeeded, not which
	 * one or what came back.
	 */
	@Override
	public void onSuccess(ReviewBean requestData) {
		if(listener != null)
			listener.onSuccess();
	}

	@Override
	public void onError(int errorCode, String reason) {
		// Transport errors from any of the three requests come here, with no sign of which one
		// failed.
		if(listener != null)
			listener.onError(errorCode, reason);
	}

}
