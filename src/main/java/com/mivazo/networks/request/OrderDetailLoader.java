/*
 * Fetches the detail of one order whose id is fixed at construction. Although it extends
 * PageLoader, requestData sends only the id and token, never a page. refresh therefore re-requests
 * the same detail, and loadMore does so only when the page list reports a next page. On success
 * the bean goes to the listener and then onto the event bus; errors go only to the listener.
 */
package com.mivazo.networks.request;

import android.content.Context;

import com.mivazo.bean.MyOrderDetBean;
import com.mivazo.callbacks.MyOrderDetailRequest;
import com.mivazo.config2.ApiUrls;
import com.mivazo.event.EventBusHelper;
import com.mivazo.listener.ResponseListener;
import com.mivazo.networks.BaseVolleyCallback;
import com.mivazo.networks.PagedList;
import com.mivazo.util.PrefsHelper;

import java.util.HashMap;
import java.util.Map;

public class OrderDetailLoader extends PageLoader<MyOrderDetBean.ShouldPlayItemInfo> implements ResponseListener<MyOrderDetBean>{
	private Context context;
	private BaseVolleyCallback<MyOrderDetBean> requester;
	private String orderId;

	public OrderDetailLoader(Context ctx, String id) {
		context = ctx;
		orderId = id;
		// Needed even though no page is sent, because PageLoader.refresh and loadMore throw if
		// pageInfo is null.
		pageInfo = new PagedList<MyOrderDetBean.ShouldPlayItemInfo>();
		requester = new MyOrderDetailRequest(context);
		requester.setCallback(this);
	}
	
	@Override
	protected void requestData() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("id", orderId);
		map.put("token", PrefsHelper.getString(context, "TOKEN"));
		requester.get(ApiUrls.inviteOrderDetailUrl, MyOrderDetBean.class, map, context);
	}
	
	public static interface OrderDetailListener {
		public void onError(int flag, String msg);
		public void onOrderDetailLoaded(MyOrderDetBean mbean);
	}
	
	private OrderDetailListener orderDetailListener = null;
	public void setListener(OrderDetailListener listener) {
		orderDetailListener = listener;
	}

	@Override
	public void onSuccess(MyOrderDetBean mbean) {
		if (orderDetailListener != null) {
			orderDetailListener.onOrderDetailLoaded(mbean);
		}
		// Posted whether or not a listener is set.
		EventBusHelper.getBus().post(mbean);
	}

	@Override
	public void onError(int flag, String msg) {
		if (orderDetailListener != null) {
			orderDetailListener.onError(flag, msg);
		}
	}
}
