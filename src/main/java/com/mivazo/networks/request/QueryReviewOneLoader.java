/*
 * Loads the user's review list page by page from mineReviewQueryListUrl. requestData sends the
 * current page from pageInfo and the stored token. The reply comes back into onSuccess through a
 * QueryReviewOneRequest requester. onSuccess first checks the server's retCode. Only 0 goes
 * through the paging logic, addData and the event bus. Any other code, like a transport error from
 * onError, reaches the listener's onFailure.
 */
package com.mivazo.networks.request;

import android.content.Context;
import android.util.Log;

import com.mivazo.bean.QueryReviewOneBean;
import com.mivazo.callbacks.QueryReviewOneRequest;
import com.mivazo.config2.ApiUrls;
import com.mivazo.event.EventBusHelper;
import com.mivazo.listener.ResponseListener;
import com.mivazo.networks.BaseVolleyCallback;
import com.mivazo.networks.PagedList;
import com.mivazo.util.PrefsHelper;

import java.util.HashMap;
import java.util.Map;

public class QueryReviewOneLoader
							extends PageLoader<QueryReviewOneBean.ReviewInfo>
							implements ResponseListener<QueryReviewOneBean>{
	private BaseVolleyCallback<QueryReviewOneBean> requester;
	private Context context;
	/**
	 * Set false in requestData; nothing in this class reads it.
	 */
	private boolean loading = false;
	
	public QueryReviewOneLoader(Context context){
		this.context = context;
		pageInfo = new PagedList<QueryReviewOneBean.ReviewInfo>();
		requester = new QueryReviewOneRequest(context);
		requester.setCallback(this);
	}

	
	@Override
	protected void requestData() {
		loading = false;
		Map<String, String> map = new HashMap<String, String>();
		Log.i("dev", "postPage:" + pageInfo.getCurrentPage());
		map.put("page", pageInfo.getCurrentPage() + "");
		map.put("token", PrefsHelper.getString(context, "TOKEN"));
		requester.get(ApiUrls.mineReviewQueryListUrl, QueryReviewOneBean.class, map,
				context);
	}
	

	
	/**
	 * @description 监听回调接口
	 */
	private QueryReviewOneCallback listener;
	public void setListener(QueryReviewOneCallback listener) {
		this.listener = listener;
	}
	/**
	 * @description 留言列表回调
	 */
	public interface QueryReviewOneCallback{
		/**
		 * 获取成功回调
		 */
		void onPageLoaded(QueryReviewOneBean reviewResp, boolean isFirstPage);
		void onFailure(int errorCode, String reason);
	}


	@Override
	public void onSuccess(QueryReviewOneBean requestData) {
		// A reply that arrives but carries a nonzero retCode is treated as a failure, with that
		// code and the server message.
		if(requestData.getRetCode() == 0){
			int totalPage = requestData.getResult().getTotalPage();
			boolean needJump = true;
			// For example, page 5 with totalPage 4 turns needJump off, so the listener is skipped
			// and addData gets false.
			if(pageInfo.getCurrentPage() > totalPage){
				needJump = false;
			}
			boolean isFirstPage = pageInfo.getCurrentPage() == 1 ? true : false;
			if(isFirstPage){
				// Page 1 with totalPage 0 fails the check above. It is set back on so an empty
				// list still gives a first-page callback.
				if(totalPage == 0){
					needJump = true;
				}
			}	
			if(listener != null && needJump)
				listener.onPageLoaded(requestData, isFirstPage);
			addData(requestData.getResult().getDatas(), needJump);
			// Posted only on the retCode 0 path, never for a server failure.
			EventBusHelper.getBus().post(requestData);	
		}else{
			if(listener != null)
				listener.onFailure(requestData.getRetCode(), requestData.getMessage());
		}	

	}

	@Override
	public void onError(int errorCode, String reason) {
		if(listener != null)
			listener.onFailure(errorCode, reason);
	}

}
