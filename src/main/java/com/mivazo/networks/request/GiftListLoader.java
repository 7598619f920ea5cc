/*
 * Loads the user's gift list page by page, filtered by a type code kept in this loader.
 * requestData sends the current page with that type. switchType changes the type, resets the page
 * list and at once requests page 1. onSuccess compares the requested page with the server's total
 * page count, notifies the listener when the page is new, stores the items and posts the bean on
 * the event bus.
 */
package com.mivazo.networks.request;

import android.content.Context;
import android.util.Log;

import com.mivazo.bean.MyGiftListBean;
import com.mivazo.callbacks.MyGiftListRequest;
import com.mivazo.config2.ApiUrls;
import com.mivazo.event.EventBusHelper;
import com.mivazo.listener.ResponseListener;
import com.mivazo.networks.BaseVolleyCallback;
import com.mivazo.networks.PagedList;
import com.mivazo.util.PrefsHelper;

import java.util.HashMap;
import java.util.Map;

public class GiftListLoader extends PageLoader<MyGiftListBean.ShouldPlayItemInfo> implements ResponseListener<MyGiftListBean>{
	/**
	 * Stays -1 until setType or switchType runs, and is sent as "-1" in that case.
	 */
	private int type = -1;
	private Context context;
	private BaseVolleyCallback<MyGiftListBean> requester;

	public GiftListLoader(Context ctx) {
		context = ctx;
		pageInfo = new PagedList<MyGiftListBean.ShouldPlayItemInfo>();
		requester = new MyGiftListRequest(context);
		requester.setCallback(this);
	}
	
	@Override
	protected void requestData() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("page", pageInfo.getCurrentPage()+"");
		map.put("type", type+"");
		map.put("token", PrefsHelper.getString(context, "TOKEN"));
		requester.get(ApiUrls.giftMineQueryUrl, MyGiftListBean.class, map, context);
	}
	
	/**
	 * Only stores the type; the next refresh or loadMore sends it.
	 */
	public void setType(int type) {
		this.type = type;
	}

	/**
	 * The page list is reset before the request goes out, because onSuccess reads its current page
	 * to decide first-page handling for the response to this page-1 request.
	 */
	public void switchType(int type) {
		this.type = type;
		pageInfo.refresh();
		Map<String, String> map = new HashMap<String, String>();
		map.put("page", "1");
		map.put("type", type+"");
		map.put("token", PrefsHelper.getString(context, "TOKEN"));
		requester.get(ApiUrls.giftMineQueryUrl, MyGiftListBean.class, map, context);
	}
	
	public static interface GiftListListener {
		public void onError(int flag, String msg);
		public void onGiftPageLoaded(MyGiftListBean mbean, boolean isFirstPage);
	}
	
	private GiftListListener giftListener = null;
	public void setListener(GiftListListener listener) {
		giftListener = listener;
	}

	@Override
	public void onSuccess(MyGiftListBean mbean) {
		boolean canAddData = true;
		boolean isFirstPage = false;
		int totalPage = mbean.getResult().getTotalPage();
		// A requested page past the total counts as no new data; for example, page 4 with
		// totalPage 3 sets canAddData to false.
		if (pageInfo.getCurrentPage() > totalPage) {
			Log.i("jdoe", "----->加载完毕"+totalPage);
			canAddData = false;
		}
		
		if (pageInfo.getCurrentPage() == 1) {
			isFirstPage = true;
			// An empty result on the first page, where totalPage is 0, is forced back to new data
			// so the listener still learns that the list is empty.
			if (totalPage == 0) {
				canAddData = true;
			}
		}
		
		if (giftListener != null && canAddData) {
			giftListener.onGiftPageLoaded(mbean, isFirstPage);
		}
		addData(mbean.getResult().getDatas(), canAddData);
		EventBusHelper.getBus().post(mbean);
	}

	@Override
	public void onError(int flag, String msg) {
		if (giftListener != null) {
			giftListener.onError(flag, msg);
		}
	}
}
