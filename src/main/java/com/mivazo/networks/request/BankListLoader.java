/*
 * Loads a paged list from an endpoint the caller supplies. requestData sends only the current page
 * from pageInfo and the stored token. Replies come back through the BankListCallback requester
 * into onSuccess. onSuccess uses the same end-of-list test as the other paged loaders: needJump is
 * false once the current page passes totalPage, except on an empty first page. It then reports to
 * the listener, adds the items and posts the whole bean on the event bus.
 */
package com.mivazo.networks.request;

import android.content.Context;
import android.util.Log;

import com.mivazo.bean.BankListBean;
import com.mivazo.callbacks.BankListCallback;
import com.mivazo.event.EventBusHelper;
import com.mivazo.listener.ResponseListener;
import com.mivazo.networks.BaseVolleyCallback;
import com.mivazo.networks.PagedList;
import com.mivazo.util.PrefsHelper;

import java.util.HashMap;
import java.util.Map;

public class BankListLoader
							extends PageLoader<BankListBean.ShouldPlayItemInfo>
							implements ResponseListener<BankListBean>{
	
	private String endpoint;
	private BaseVolleyCallback<BankListBean> requester;
	private Context context;
	
	/**
	 * endpoint is used as given for every page request. No default URL is taken from ApiUrls.
	 */
	public BankListLoader(Context context, String endpoint){
		this.context = context;
		this.endpoint = endpoint;
		pageInfo = new PagedList<BankListBean.ShouldPlayItemInfo>();
		requester = new BankListCallback(context);
		requester.setCallback(this);
	}

	
	@Override
	protected void requestData() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("page", pageInfo.getCurrentPage() + "");
		map.put("token", PrefsHelper.getString(context, "TOKEN"));
		requester.get(endpoint, BankListBean.class, map,
				context);
	}

	
	/**
	 * @description 监听回调接口
	 */
	private BankListListener listener;
	public void setListener(BankListListener listener) {
		this.listener = listener;
	}
	/**
	 * @description Banks回调
	 */
	public interface BankListListener{
		/**
		 * 获取Banks后回调
		 */
		void onPageLoaded(BankListBean sswItemList, boolean isFirstPage);
		void onError(int errorCode, String reason);
	}


	@Override
	public void onSuccess(BankListBean requestData) {
		int totalPage = requestData.getResult().getTotalPage();
		boolean needJump = true;
		if(pageInfo.getCurrentPage() > totalPage){
			Log.i("dev", "----->加载完毕"+totalPage);
			needJump = false;
		}
		boolean isFirstPage = pageInfo.getCurrentPage() == 1 ? true : false;
		if(isFirstPage){
			if(totalPage == 0){
				needJump = true;
			}
		}
		// With no listener set the page is still added and posted, so the event bus subscribers
		// still see it.
		if(listener != null && needJump)
			listener.onPageLoaded(requestData, isFirstPage);
		addData(requestData.getResult().getDatas(), needJump);
		// Posted after addData on every success, even when needJump is false and the listener was
		// skipped.
		EventBusHelper.getBus().post(requestData);
	}

	@Override
	public void onError(int errorCode, String reason) {
		if(listener != null)
			listener.onError(errorCode, reason);
	}

}
